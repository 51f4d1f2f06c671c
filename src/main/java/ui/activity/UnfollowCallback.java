/*
 * Result handler for one unfollow request. It keeps the list index and target id, so a success is
 * handed back to the owning listener with them. A failure shows a toast built from the code and
 * message, and errors go to the shared error handler.
 */
package ui.activity;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class UnfollowCallback implements HttpHelper.ResultCallback {
    final UnfollowConfirmListener owner;
    final int index;
    final int targetId;

    UnfollowCallback(UnfollowConfirmListener owner, int index, int targetId) {
        this.owner = owner;
        this.index = index;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.onUnfollowResult(index, targetId, jsonObject);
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
