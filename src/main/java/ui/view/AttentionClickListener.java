/*
 * Item click handler for the attention list: it reads the clicked entry from the adapter's data
 * and opens AnchorDetailActivity for that entry's user id, using the context held by the owning
 * AttentionListView.
 */
package ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import entity.AttentionListBean;

import ui.activity.AnchorDetailActivity;

class AttentionClickListener implements OnItemClickListener {
    final AttentionListView fragment;

    AttentionClickListener(AttentionListView attentionListFragment) {
        this.fragment = attentionListFragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold AttentionBean items, or this cast throws
        // ClassCastException.
        AttentionListBean.AttentionBean attention = (AttentionListBean.AttentionBean) adapter.getData().get(position);
        AnchorDetailActivity.start(fragment.context, attention.getUserid());
    }
}
