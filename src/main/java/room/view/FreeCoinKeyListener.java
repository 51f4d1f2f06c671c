package room.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * On the back key the dialog's web view goes back in its history; when it cannot, the dialog gets
 * the key. Only presses are handled.
 */
class FreeCoinKeyListener implements DialogInterface.OnKeyListener {
    final FreeCoinDialog dialog;

    FreeCoinKeyListener(FreeCoinDialog freeCoinDialog) {
        dialog = freeCoinDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            return this.dialog.web.goBack2();
        } else {
            // Other keys fall through to the dialog's default handling.
            return false; // 默认返回 false
        }
    }
}
