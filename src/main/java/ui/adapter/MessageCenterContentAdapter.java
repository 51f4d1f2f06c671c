/*
 * Binds stored message rows. convert sets the row's time and hides it when isTimeVisible is false.
 * It then loads the content pieces into a MessageCenterContentCustomView and forwards that view's
 * item taps and long presses to the click and long-click listeners set on this adapter, together
 * with the row's adapter position. Either listener may be left unset, and that event is then
 * dropped.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renqiqu.live.R;

import entity.MessageCenterContent;

import java.util.List;

import ui.callback.ItemClickListener;
import ui.util.DateUtils;
import ui.view.MessageCenterContentCustomView;

/**
 * One row per stored message: its time (when visible) and its content pieces.
 */
public class MessageCenterContentAdapter extends BaseQuickAdapter<MessageCenterContent, BaseViewHolder> {
    public interface ContentListener {
        void onContent(Object item, View view, int position);
    }

    /**
     * Read only when an event fires, so it can be set or replaced after rows are bound.
     */
    private ContentListener contentClickListener;
    private ContentListener contentLongClickListener;

    public MessageCenterContentAdapter(List<MessageCenterContent> contents, Context context) {
        super(R.layout.item_message_content, contents);
    }

    public void setOnContentClickListener(ContentListener listener) {
        contentClickListener = listener;
    }

    public void setOnContentLongClickListener(ContentListener listener) {
        contentLongClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCenterContent item) {
        holder.setText(R.id.tv_time, item.getRecvtime() == null ? "" : DateUtils.formatRelative(item.getRecvtime(), true))
                .setGone(R.id.tv_time, !item.isTimeVisible());
        MessageCenterContentCustomView contentView = holder.getView(R.id.view_content);
        contentView.loadMessages(item.getContent());
        // A fresh listener is set on every bind, so a recycled content view reports through its
        // current holder.
        contentView.setRecyclerViewItemLongClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object bean, View view) {
                // The position is read when the event fires, not at bind time, so it reflects
                // inserts or removals made after binding.
                if (contentClickListener != null) contentClickListener.onContent(bean, view, holder.getAdapterPosition());
            }

            @Override
            public void onItemLongClick(Object bean, View view) {
                if (contentLongClickListener != null) contentLongClickListener.onContent(bean, view, holder.getAdapterPosition());
            }
        });
    }
}
