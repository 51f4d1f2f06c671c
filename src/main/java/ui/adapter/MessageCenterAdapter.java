/*
 * Binds message-center rows from the list given at construction. convert loads the sender's photo
 * and fills in the name, last content, relative receive time and unread badge of each
 * MessageCenterType.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import entity.MessageCenterType;

import java.util.List;

import ui.util.DateUtils;
import ui.util.ImageLoadUtils;

/**
 * One row per sender: photo, name, last content, time and unread count.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterType, BaseViewHolder> {
    public MessageCenterAdapter(List<MessageCenterType> types) {
        super(R.layout.item_message_type, types);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCenterType item) {
        ImageLoadUtils.loadUrlImage((SimpleDraweeView) holder.getView(R.id.iv_head), item.getFrom_head());
        holder.setText(R.id.tv_name, item.getFrom_name())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getRecvtime() == null ? "" : DateUtils.formatRelative(item.getRecvtime(), true))
                .setText(R.id.tv_unread, String.valueOf(item.getUnread()))
                .setGone(R.id.tv_unread, item.getUnread() <= 0);
    }
}
