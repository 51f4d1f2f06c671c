/*
 * Click handler bound to one list position and message: it deletes that sender's conversation for
 * the current user, removes the row and closes the item popup.
 */
package ui.activity;

import android.view.View;

import app.prefs.MessageDao;

import entity.MessageCenterType;

import store.UserPreUtils;

class DeleteItemClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;
    final int position;
    final MessageCenterType type;

    DeleteItemClickListener(MessageCenterActivity activity, int position, MessageCenterType type) {
        this.activity = activity;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Storage finds the conversation by sender id and user id; position only picks the row to
        // remove from the list.
        MessageDao.getInstance(activity).deleteConversation(type.getFrom_id(), Integer.parseInt(UserPreUtils.getUserId()));
        activity.messageView.removeItem(position);
        activity.itemOperationPopup.dismiss();
    }
}
