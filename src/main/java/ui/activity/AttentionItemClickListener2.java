/*
 * Handles taps on child views of an attention-list row. The follow buttons either ask the screen
 * to confirm an unfollow or send a follow request, whose result AttentionFollowCallback reports
 * back. The pin button toggles the row's top flag and then reloads the list from page 1 through
 * TopToggleCallback.
 */
package ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.renqiqu.live.R;

import entity.AttentionListBean;

import app.net.ServerUrls;
import app.network.HttpHelper;

import org.json.JSONObject;

class AttentionItemClickListener2 implements OnItemChildClickListener {
    final UserProfileLauncher activity;

    AttentionItemClickListener2(UserProfileLauncher activity) {
        this.activity = activity;
    }

    public void onAttentionResult(int position, AttentionListBean.AttentionBean attentionBean, JSONObject jsonObject) {
        activity.handleAttentionResult(position, attentionBean.getUserid(), false, jsonObject);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is looked up by adapter position, so position must still index the adapter data
        // when the tap arrives.
        final AttentionListBean.AttentionBean bean = (AttentionListBean.AttentionBean) adapter.getData().get(position);

        if (view.getId() == R.id.iv_attentionOrFans) {
            // For the iv_attentionOrFans icon, a positive fid counts as already followed and opens
            // the unfollow dialog. A fid of zero or less sends a follow request.
            if (bean.getFid() > 0) {
                activity.showDeleteDialog(bean.getUserid(), position);
            } else {
                HttpHelper.requestWithCallback(ServerUrls.getRoomOperateUrl(bean.getUserid()), new AttentionFollowCallback(this, position, bean));
            }
        } else if (view.getId() == R.id.tv_follow) {
            // The text button decides by isAttention instead of fid, with the same two outcomes as
            // above.
            if (bean.isAttention()) {
                activity.showDeleteDialog(bean.getUserid(), position);
            } else {
                HttpHelper.requestWithCallback(ServerUrls.getRoomOperateUrl(bean.getUserid()), new AttentionFollowCallback(this, position, bean));
            }
        } else if (view.getId() == R.id.tv_top) {//取消置顶/置顶
            // Page is reset first so that the reload below fetches page 1.
            activity.page = 1;//申请第几页数据
            // Sends 1 to pin when the row is not pinned and 0 to unpin, so getIsTop() false gives
            // 1. The list reloads only after this request succeeds; errors are only printed.
            HttpHelper.getJson(ServerUrls.getFollowTopUrl(bean.getUserid(), !bean.getIsTop() ? 1:
                0
            )).subscribe(
                jsonObject -> HttpHelper.requestWithCallback(ServerUrls.getMyRoomListUrl(activity.page), new TopToggleCallback(this)),
                Throwable::printStackTrace
            );
        }
    }
}
