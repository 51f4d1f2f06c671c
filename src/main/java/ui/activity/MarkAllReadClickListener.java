/*
 * Click handler that calls updateUnreadForUser with 0 for the current user id, marks the shown
 * list as read and closes the operation popup.
 */
package ui.activity;

import android.view.View;

import app.prefs.MessageDao;

import store.UserPreUtils;

class MarkAllReadClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MarkAllReadClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDao.getInstance(activity).updateUnreadForUser(Integer.parseInt(UserPreUtils.getUserId()), 0);
        activity.messageView.markAllAsRead();
        activity.operationPopup.dismiss();
    }
}
