/*
 * Routes a long press on a message-center row to onItemDeselect of the owning view's
 * itemClickListener, with the matching types entry. It always returns true, so the long press is
 * consumed even when no listener is set.
 */
package ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

class TypeItemLongClickListener implements OnItemLongClickListener {
    final MessageCenterView view;

    TypeItemLongClickListener(MessageCenterView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
        if (view.itemClickListener != null) view.itemClickListener.onItemDeselect(view.types.get(position), itemView, position);
        return true;
    }
}
