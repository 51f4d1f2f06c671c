/*
 * Binds rows of the follow list for a load-more list. convert loads the photo and sets the name,
 * then picks the pin label and the follow label from the item's isTop and isAttention flags. No
 * state is kept beyond the library's data list.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import entity.AttentionListBean;

import ui.util.ImageLoadUtils;

/**
 * Rows of my follow list: photo, name, the pin toggle and the follow toggle.
 */
public class FollowPageAdapter extends BaseQuickAdapter<AttentionListBean.AttentionBean, BaseViewHolder> implements LoadMoreModule {
    public FollowPageAdapter() {
        super(R.layout.item_follow_page);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionListBean.AttentionBean item) {
        ImageLoadUtils.loadUrlImage((SimpleDraweeView) holder.getView(R.id.iv_head), item.getHeadimg());
        // Each toggle label is one of two fixed strings chosen by the item's flag, so rebinding
        // the row after the flag changes updates its text.
        holder.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_top, item.getIsTop() ? "取消置顶" : "置顶")
                .setText(R.id.tv_follow, item.isAttention() ? "已关注" : "关注");
    }
}
