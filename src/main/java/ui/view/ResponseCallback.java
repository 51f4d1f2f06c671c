/*
 * HTTP result handler for one attention list entry: on success it hands the response and the
 * stored item position to the AttentionListView reached through the click listener, and failures
 * and errors go to the shared CallbackUtilsKt helpers.
 */
package ui.view;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import org.json.JSONObject;

class ResponseCallback implements HttpHelper.ResultCallback {
    /**
     * Adapter position captured when the request was made. It is passed back unchanged, so it
     * should still refer to the same item when the response arrives.
     */
    final int position;
    final AttentionChildClickListener listener;

    ResponseCallback(AttentionChildClickListener attentionChildClickListener, int position) {
        this.listener = attentionChildClickListener;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // The false flag and the response are passed unchanged to handleDeleteResult, which
        // decides how the list is updated.
        listener.attentionListView.handleDeleteResult(position, false, obj);
    }

    @Override
    public void onFailure(String errorcode, String errormsg) {
        CallbackUtilsKt.showToast(this, errorcode, errormsg);
    }

    @Override
    public void onError(Throwable t) {
        CallbackUtilsKt.onError(this, t);
    }
}
