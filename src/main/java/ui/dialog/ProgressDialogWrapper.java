/*
 * Wraps a cancelable LoadingProgressDialog that shows the caller's message, or defaultMessage when
 * the caller passes null. showDialog and dismissDialog swallow any exception from show, dismiss or
 * cancel, so callers never see one.
 */
package ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogWrapper {

    public ProgressDialog dialog;

    private final String defaultMessage = "正在发送中,请稍候...";


    public ProgressDialogWrapper(Context context, String message) {
        super();
        dialog = new LoadingProgressDialog(this, context);
        dialog.setCancelable(true);

        if (message == null) {
            dialog.setMessage(defaultMessage);
        } else {
            dialog.setMessage(message);
        }
    }


    public void showDialog() {
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
    }


    public void dismissDialog() {
        try {
            // dialog is a public field that callers can reassign, so it is checked before use.
            if (dialog != null) {
                dialog.dismiss();
                dialog.cancel();
            }
        } catch (Exception ignored) {

        }
    }

}
