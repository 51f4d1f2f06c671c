/*
 * Binds follow-list rows for a load-more list. The library wraps each inflated row in the nested
 * ViewHolder through createBaseViewHolder, then convert fills the photo, name and follow icon of
 * the item. The attentionMode flag is fixed at construction and is the only state; when set, it
 * makes every row show the followed icon.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import entity.AttentionListBean;

import ui.util.ImageLoadUtils;

/**
 * Rows of a follow or fans list: photo, name and the follow icon, which shows whether the row's
 * user is followed (fid > 0) or, in follow mode, always followed.
 */
public class AttentionItemAdapter extends BaseQuickAdapter<AttentionListBean.AttentionBean, AttentionItemAdapter.ViewHolder> implements LoadMoreModule {
    private final boolean attentionMode;

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public ImageView getAttentionIcon() {
            return getView(R.id.iv_attentionOrFans);
        }
    }

    public AttentionItemAdapter(boolean attentionMode) {
        super(R.layout.item_attention);
        this.attentionMode = attentionMode;
    }

    /**
     * Overridden so every row gets the nested ViewHolder type, whose getAttentionIcon convert
     * relies on.
     */
    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder holder, AttentionListBean.AttentionBean item) {
        ImageLoadUtils.loadUrlImage((SimpleDraweeView) holder.getView(R.id.iv_head), item.getHeadimg());
        holder.setText(R.id.tv_name, item.getNickname());
        // Without attentionMode, the followed icon needs both a positive fid and isAttention; e.g.
        // fid 0 with isAttention true still shows the add icon.
        holder.getAttentionIcon().setImageResource(attentionMode || (item.getFid() > 0 && item.isAttention()) ? R.mipmap.following_followed : R.mipmap.following_added);
    }
}
