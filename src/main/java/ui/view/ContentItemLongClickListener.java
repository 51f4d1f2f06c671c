/*
 * Routes a long press on message content to showItemMenu of the owning view with the item,
 * position and pressed view; the item must be a MessageInfo.MessageContentBean.
 */
package ui.view;

import android.view.View;

import entity.MessageInfo;

import ui.adapter.MessageCenterContentAdapter;

class ContentItemLongClickListener implements MessageCenterContentAdapter.ContentListener {
    final MessageCenterContentView view;

    ContentItemLongClickListener(MessageCenterContentView view) {
        this.view = view;
    }

    @Override
    public void onContent(Object item, View itemView, int position) {
        view.showItemMenu((MessageInfo.MessageContentBean) item, position, itemView);
    }
}
