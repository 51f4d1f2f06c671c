/*
 * Carries the result of a delete request for one list position. Success hands that position and
 * the response JSON to the owning DeleteAttentionClickListener. Failures and errors go to the
 * CallbackUtilsKt helpers together with this callback.
 */
package ui.view;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class DeleteResultCallback implements HttpHelper.ResultCallback {
    final DeleteAttentionClickListener owner;
    final int position;

    DeleteResultCallback(DeleteAttentionClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.onDeleteResult(position, jsonObject);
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
