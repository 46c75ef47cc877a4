/*
 * Builds a payment confirmation dialog in code: a builder collects texts, colours and two click
 * listeners, and build() lays them out as a vertical stack above a row of two buttons. Text fields
 * default to the empty string and colours to 0, which build() treats as "hide the view" and "keep
 * the default colour". A button with no listener simply dismisses the dialog, while a set listener
 * receives the dialog and must dismiss it itself.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The confirmation dialog of a payment: icon, title, subtitle, amount and message over a cancel and a
 * confirm button (ids android.R.id.button2 and button1). Colours are colour resources.
 */
public class DialogHelper {

    public interface OnCancelListener {
        void onCancel(View view, Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(View view, Dialog dialog);
    }

    public static class DialogBuilder {
        private final Context context;
        private Drawable icon;
        /**
         * Empty defaults matter: text() hides any view whose value is empty, so untouched fields
         * take no space.
         */
        private String title = "", subtitle = "", amount = "", message = "", cancelText = "", confirmText = "";
        /**
         * 0 means unset, and build() then keeps the widget's default colour.
         */
        private int titleColor, cancelColor, confirmColor;
        private OnCancelListener cancelListener;
        private OnConfirmListener confirmListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public DialogBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public DialogBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public DialogBuilder setCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public DialogBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public DialogBuilder setConfirmColor(int color) {
            confirmColor = color;
            return this;
        }

        public DialogBuilder setConfirmListener(OnConfirmListener listener) {
            confirmListener = listener;
            return this;
        }

        /* The names DTHCActivity uses for the buttons. */

        public DialogBuilder setNegativeButtonText(String text) {
            return setCancelText(text);
        }

        /**
         * The only setter for the cancel button's colour; the other negative-named setters
         * delegate to the cancel ones.
         */
        public DialogBuilder setNegativeButtonColor(int color) {
            cancelColor = color;
            return this;
        }

        public DialogBuilder setNegativeListener(OnCancelListener listener) {
            return setCancelListener(listener);
        }

        public DialogBuilder setPositiveButtonText(String text) {
            return setConfirmText(text);
        }

        public DialogBuilder setPositiveButtonColor(int color) {
            return setConfirmColor(color);
        }

        public DialogBuilder setPositiveListener(OnConfirmListener listener) {
            return setConfirmListener(listener);
        }

        /**
         * Each call creates a new Dialog from the current fields; nothing is shown here, so the
         * caller must call show().
         */
        public Dialog build() {
            Dialog dialog = new Dialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Padding and the 120 by 120 icon size are raw pixels, not dp, so they look smaller on
            // dense screens.
            layout.setPadding(40, 40, 40, 40);
            ImageView iconView = new ImageView(context);
            // A null icon leaves the ImageView empty, but it still takes its 120-pixel square.
            iconView.setImageDrawable(icon);
            layout.addView(iconView, new LinearLayout.LayoutParams(120, 120));
            TextView titleView = text(layout, title);
            if (titleColor != 0) {
                titleView.setTextColor(ContextCompat.getColor(context, titleColor));
            }
            text(layout, subtitle);
            text(layout, amount);
            text(layout, message);
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = button(buttons, android.R.id.button2, cancelText, cancelColor);
            // The listener field is read at click time, so a setter called on this builder after
            // build() still changes what an existing dialog's button does.
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel(v, dialog);
                } else {
                    dialog.dismiss();
                }
            });
            Button confirm = button(buttons, android.R.id.button1, confirmText, confirmColor);
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm(v, dialog);
                } else {
                    dialog.dismiss();
                }
            });
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private TextView text(LinearLayout layout, String value) {
            TextView view = new TextView(context);
            view.setText(value);
            // Null and empty both hide the view with GONE; for example, a dialog with only a title
            // and an amount shows just those two lines above the buttons.
            view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
            layout.addView(view);
            return view;
        }

        private Button button(LinearLayout row, int id, String label, int color) {
            Button button = new Button(context);
            button.setId(id);
            button.setText(label);
            if (color != 0) {
                button.setTextColor(ContextCompat.getColor(context, color));
            }
            row.addView(button);
            return button;
        }
    }
}
