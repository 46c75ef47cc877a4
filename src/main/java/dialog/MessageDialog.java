/*
 * Wraps SweetAlertDialog so that every chained setter returns MessageDialog instead of the base
 * type, letting calls such as setTitleText(...).setContentText(...).show() stay typed. The click
 * setters take a MessageDialogAction and hand it this wrapper, and showResult() builds the usual
 * outcome alert in one call.
 */
package dialog;

import android.content.Context;

import com.weltetro.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's typed alert (1 error, 2 success, 3 warning) on SweetAlertDialog, chaining as it does.
 * Some callers name the texts and buttons title/message and positive/negative.
 */
public class MessageDialog extends SweetAlertDialog {

    public interface MessageDialogAction {
        void onClick(MessageDialog dialog);
    }

    public MessageDialog(Context context, int type) {
        super(context, type);
    }

    @Override
    public MessageDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public MessageDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public MessageDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public MessageDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public MessageDialog showCancelButton(boolean show) {
        super.showCancelButton(show);
        return this;
    }

    /**
     * An overload, not an override: the base listener receives the SweetAlertDialog, which is
     * ignored in favour of this instance.
     */
    public MessageDialog setConfirmClickListener(MessageDialogAction action) {
        super.setConfirmClickListener(d -> action.onClick(this));
        return this;
    }

    public MessageDialog setCancelClickListener(MessageDialogAction action) {
        super.setCancelClickListener(d -> action.onClick(this));
        return this;
    }

    public MessageDialog setTitle(String text) {
        return setTitleText(text);
    }

    public MessageDialog setMessage(String text) {
        return setContentText(text);
    }

    /** A request's outcome: a success dialog for SUCCESS, else an error one, with the server's message. */
    public static void showResult(Context context, String status, String message) {
        // Exact, case-sensitive match: "SUCCESS" gives a success dialog, while "success" or
        // "FAILED" give an error one; a null status throws NullPointerException.
        boolean success = status.equals("SUCCESS");
        new MessageDialog(context, success ? SUCCESS_TYPE : ERROR_TYPE).setTitleText(context.getString(success ? R.string.success : R.string.oops))
                .setContentText(message).show();
    }
}
