/*
 * Positive-button handler for the delete confirmation: it closes the dialog, then sends the
 * request built from userId, with DeleteResultCallback carrying the row position. onDeleteResult
 * hands a response to AttentionListView.handleDeleteResult, always passing false.
 */
package ui.view;

import android.content.DialogInterface;

import app.net.ServerUrls;
import app.network.HttpHelper;

import org.json.JSONObject;

class DeleteAttentionClickListener implements DialogInterface.OnClickListener {
    final AttentionListView attentionListView;
    final int userId;
    final int position;

    DeleteAttentionClickListener(AttentionListView attentionListView, int userId, int position) {
        this.attentionListView = attentionListView;
        this.userId = userId;
        this.position = position;
    }


    public void onDeleteResult(int i, JSONObject jsonObject) {
        this.attentionListView.handleDeleteResult(i, false, jsonObject);
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        HttpHelper.requestWithCallback(ServerUrls.getRoomSecondaryOperateUrl(this.userId), new DeleteResultCallback(this, this.position));
    }
}
