/*
 * Receives the list reload that follows a pin toggle. The JSON goes to the screen's
 * handleAttentionList, an error calls onLoadFailed, and a server failure shows a toast through the
 * shared helper.
 */
package ui.activity;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class TopToggleCallback implements HttpHelper.ResultCallback {
    final AttentionItemClickListener2 owner;

    TopToggleCallback(AttentionItemClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.activity.handleAttentionList(jsonObject);
    }

    @Override
    public void onError(Throwable error) {
        owner.activity.onLoadFailed();
    }

    @Override
    public void onFailure(String code, String info) {
        CallbackUtilsKt.showToast(this, code, info);
    }
}
