/*
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else.
 */
package ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UserProfileLauncher activity;

    DismissDialogListener(UserProfileLauncher activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
