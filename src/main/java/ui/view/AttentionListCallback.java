/*
 * Routes the attention-list request result: the success body goes to handleAttentionList, a thrown
 * error to showNetworkError, and a server failure's two strings to showToast.
 */
package ui.view;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class AttentionListCallback implements HttpHelper.ResultCallback {
    final AttentionListView attentionListView;

    AttentionListCallback(AttentionListView attentionListView) {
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
