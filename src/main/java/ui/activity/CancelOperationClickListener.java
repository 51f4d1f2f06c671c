/*
 * Click handler that closes the activity's operation popup and changes nothing else.
 */
package ui.activity;

import android.view.View;

class CancelOperationClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    CancelOperationClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.operationPopup.dismiss();
    }
}
