/*
 * Opens AnchorDetailActivity for the user in the tapped row of an attention list, reading the
 * row's AttentionBean from the adapter data and using the launcher as the Context.
 */
package ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import entity.AttentionListBean;

class AttentionItemClickListener implements OnItemClickListener {

    final UserProfileLauncher launcher;

    AttentionItemClickListener(UserProfileLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AttentionListBean.AttentionBean attentionBean = (AttentionListBean.AttentionBean) baseQuickAdapter.getData().get(i);
        AnchorDetailActivity.start(this.launcher, attentionBean.getUserid());
    }
}
