/*
 * Handles message-center list callbacks. A selection opens MessageCenterContentActivity for the
 * entry's from_id and then marks that row read by its position. A deselection asks the activity to
 * show the item's operations for that entry and row.
 */
package ui.activity;

import android.content.Intent;
import android.view.View;

import entity.MessageCenterType;

import ui.callback.PositionedViewListener;

class MessageCenterAdapterListener implements PositionedViewListener {
    final MessageCenterActivity activity;
    MessageCenterAdapterListener(MessageCenterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelect(Object entryObj, View itemView, int position) {
        // The adapter must pass MessageCenterType entries, because any other type fails this cast.
        MessageCenterType messageCenterType = (MessageCenterType) entryObj;
        Intent intent = new Intent(activity, MessageCenterContentActivity.class);
        intent.putExtra("from_id", messageCenterType.getFrom_id());
        activity.startActivity(intent);
        activity.messageView.markRead(position);
    }
    @Override
    public void onItemDeselect(Object entryObj, View itemView, int position) {
        activity.showItemOperation(itemView, (MessageCenterType) entryObj, position);
    }
}
