/*
 * Adapts an HttpHelper callback to UserProfileLauncher: success hands the JSON to
 * handleAttentionList, errors call onNetworkError, and failures show the server code and message
 * as a toast.
 */
package ui.activity;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class ActivityRequestCallback implements HttpHelper.ResultCallback {
    final UserProfileLauncher owner;

    ActivityRequestCallback(UserProfileLauncher launcher) {
        this.owner = launcher;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        this.owner.handleAttentionList(jSONObject);
    }

    @Override
    public void onError(Throwable th) {
        this.owner.onNetworkError();
    }

    @Override
    public void onFailure(String code, String info) {
        CallbackUtilsKt.showToast(this, code, info);
    }
}
