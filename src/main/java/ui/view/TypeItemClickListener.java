/*
 * Routes a tap on a message-center row to onItemSelect of the owning view's itemClickListener,
 * with the entry at that position in the view's types list, the row view and the position; the tap
 * is dropped without a listener.
 */
package ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class TypeItemClickListener implements OnItemClickListener {
    final MessageCenterView view;

    TypeItemClickListener(MessageCenterView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
        if (view.itemClickListener != null) view.itemClickListener.onItemSelect(view.types.get(position), itemView, position);
    }
}
