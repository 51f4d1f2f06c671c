/*
 * Click handler that deletes the current user's stored messages, clears the shown list and closes
 * the operation popup.
 */
package ui.activity;

import android.view.View;

import app.prefs.MessageDao;

import store.UserPreUtils;

class DeleteAllClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    DeleteAllClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // parseInt throws NumberFormatException when the stored user id is not a whole number.
        MessageDao.getInstance(activity).deleteAllForUser(Integer.parseInt(UserPreUtils.getUserId()));
        activity.messageView.clear();
        activity.operationPopup.dismiss();
    }
}
