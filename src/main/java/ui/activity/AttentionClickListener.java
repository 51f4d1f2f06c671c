package ui.activity;

import android.view.View;

import app.net.ServerUrls;
import app.network.HttpHelper;

import ui.util.ToastUtils;
import ui.view.PersonInfoHeadView;

/**
 * Header callback of the profile: a follow tap sends the follow (action 1) or unfollow (action 2) request and
 * updates the follow state on its answer.
 */
class AttentionClickListener implements PersonInfoHeadView.HeadClickCallback {
    final AnchorDetailActivity activity;

    AttentionClickListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onFollowChanged(boolean following) {
        String url = following ? ServerUrls.getRoomOperateUrl(activity.userId) : ServerUrls.getRoomSecondaryOperateUrl(activity.userId);
        HttpHelper.getJsonOnMain(url).subscribe(json -> {
            if (ServerUrls.getResultCode(json) > 0) AnchorDetailActivity.access$4500(activity, following, activity.userId, json);
            else ToastUtils.show(following ? "关注失败" : "取消关注失败");
        }, e -> ToastUtils.show(following ? "关注失败" : "取消关注失败"));
    }

    @Override
    public void onViewLongClick(View view) {
    }
}
