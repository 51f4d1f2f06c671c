/*
 * A ProgressDialog tied to the ProgressDialogWrapper that created it. While it is showing,
 * onKeyDown returns false and skips the default key handling, which resumes once it is hidden.
 */
package ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

class LoadingProgressDialog extends ProgressDialog {

    final ProgressDialogWrapper owner;


    LoadingProgressDialog(ProgressDialogWrapper ownerWrapper, Context context) {
        super(context);
        owner = ownerWrapper;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (isShowing()) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
