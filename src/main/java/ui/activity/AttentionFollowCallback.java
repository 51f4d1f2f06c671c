/*
 * Receives the result of a follow request started from the attention list and hands it to the
 * screen. On success it passes the row position, the user id and false to handleAttentionResult,
 * where the unfollow path in UnfollowConfirmListener passes true. Failures and errors go to the
 * shared callback helpers.
 */
package ui.activity;

import entity.AttentionListBean;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class AttentionFollowCallback implements HttpHelper.ResultCallback {
    final AttentionItemClickListener2 owner;
    final int position;
    final AttentionListBean.AttentionBean bean;

    AttentionFollowCallback(AttentionItemClickListener2 owner, int position, AttentionListBean.AttentionBean bean) {
        this.owner = owner;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.activity.handleAttentionResult(position, bean.getUserid(), false, jsonObject);
    }

    @Override
    public void onFailure(String code, String info) {
        CallbackUtilsKt.showToast(this, code, info);
    }

    @Override
    public void onError(Throwable error) {
        CallbackUtilsKt.onError(this, error);
    }
}
