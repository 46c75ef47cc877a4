/*
 * Builder collects a popup's settings through chained setters, and show then builds an AlertDialog
 * from them, opens it and returns it. Each button runs its callback only if one was set. The
 * window background is set before the dialog opens, but the button colours only after, because
 * AlertDialog creates its buttons when it is shown.
 */
package popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

/** A two-button popup with an icon, a title, a message, and its own background and button colours. */
public class PopupDialog {

    public static class Builder {

        public final Context context;
        /**
         * Colours left unset stay 0, which as an ARGB value is fully transparent.
         */
        public int backgroundColor, negativeColor, positiveColor;
        public String title, message, negativeText, positiveText;
        public Style style;
        /**
         * Defaults to true, so Back can close the popup without running either callback.
         */
        public boolean cancelable = true;
        public Drawable icon;
        public ButtonCallback positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon, Visibility visibility) {
            // Any visibility other than Visible drops the icon; Visible is the only constant, so
            // in practice only a null visibility does this.
            this.icon = visibility == Visibility.Visible ? icon : null;
            return this;
        }

        public Builder setPositiveListener(ButtonCallback callback) {
            positiveListener = callback;
            return this;
        }

        public Builder setNegativeListener(ButtonCallback callback) {
            negativeListener = callback;
            return this;
        }

        public AlertDialog show() {
            // Both buttons route through run, so a button with no callback still closes the
            // dialog.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, (d, w) -> run(positiveListener))
                    .setNegativeButton(negativeText, (d, w) -> run(negativeListener)).create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            // Only POP sets an animation; a null style keeps the default window animation.
            if (style == Style.POP) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            // Must follow show, because getButton returns null before the dialog has been shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
            return dialog;
        }

        /**
         * A null callback is skipped, so a button without a listener simply closes the popup.
         */
        private static void run(ButtonCallback callback) {
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
