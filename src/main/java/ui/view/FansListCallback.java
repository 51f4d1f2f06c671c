/*
 * Routes the fans-list request result the same way; both lists share handleAttentionList because
 * both responses are parsed as AttentionListBean.
 */
package ui.view;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class FansListCallback implements HttpHelper.ResultCallback {
    final AttentionListView attentionListView;

    FansListCallback(AttentionListView attentionListView) {
        this.attentionListView = attentionListView;
    }


    @Override
    public void onSuccess(JSONObject jsonObject) {
        this.attentionListView.handleAttentionList(jsonObject);
    }

    @Override
    public void onError(Throwable throwable) {
        this.attentionListView.showNetworkError();
    }

    @Override
    public void onFailure(String code, String info) {
        CallbackUtilsKt.showToast(this, code, info);
    }
}
