/*
 * Routes a content tap to the owning view's imageClickListener, passing only the item; the row
 * view and position are ignored, and without a listener nothing happens.
 */
package ui.view;

import android.view.View;

import ui.adapter.MessageCenterContentAdapter;

class ContentItemClickListener implements MessageCenterContentAdapter.ContentListener {
    final MessageCenterContentView view;

    ContentItemClickListener(MessageCenterContentView view) {
        this.view = view;
    }

    @Override
    public void onContent(Object item, View itemView, int position) {
        if (view.imageClickListener != null) view.imageClickListener.onValue(item);
    }
}
