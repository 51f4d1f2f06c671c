/*
 * Handles taps on the iv_attentionOrFans button in a row of AttentionListView, either asking the
 * view to confirm a removal or sending a request for that row's user.
 */
package ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.renqiqu.live.R;

import entity.AttentionListBean;

import app.network.HttpHelper;
import app.net.ServerUrls;

class AttentionChildClickListener implements OnItemChildClickListener {
    final AttentionListView attentionListView;

    AttentionChildClickListener(AttentionListView attentionListView) {
        this.attentionListView = attentionListView;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Taps on other child views of the row are ignored.
        if (view.getId() == R.id.iv_attentionOrFans) {
            AttentionListBean.AttentionBean attentionBean = (AttentionListBean.AttentionBean) baseQuickAdapter.getData().get(position);
            // A positive fid opens the delete confirmation with the row's user id and position;
            // otherwise the request goes out directly and ResponseCallback receives the position.
            if (attentionBean.getFid() > 0) {
                this.attentionListView.showDeleteDialog(attentionBean.getUserid(), position);
            } else {
                HttpHelper.requestWithCallback(ServerUrls.getRoomOperateUrl(attentionBean.getUserid()), new ResponseCallback(this, position));
            }

        }

    }
}
