/*
 * Click handler that closes the activity's item operation popup without changing any message.
 */
package ui.activity;

import android.view.View;

class CancelItemOperationClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    CancelItemOperationClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.itemOperationPopup.dismiss();
    }
}
