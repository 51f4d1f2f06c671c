/*
 * Confirm button of the unfollow dialog: it dismisses the dialog, sends the unfollow request for
 * targetId, and UnfollowCallback reports back. The result reaches handleAttentionResult with true,
 * whereas follow results from AttentionFollowCallback pass false.
 */
package ui.activity;

import android.content.DialogInterface;

import app.net.ServerUrls;
import app.network.HttpHelper;

import org.json.JSONObject;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final UserProfileLauncher activity;
    final int targetId;
    final int index;

    /**
     * index is the list row to update, and targetId is the user being unfollowed.
     */
    UnfollowConfirmListener(UserProfileLauncher activity, int targetId, int index) {
        this.activity = activity;
        this.targetId = targetId;
        this.index = index;
    }

    public void onUnfollowResult(int index, int targetId, JSONObject jsonObject) {
        activity.handleAttentionResult(index, targetId, true, jsonObject);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String url = ServerUrls.getRoomSecondaryOperateUrl(targetId);
        HttpHelper.requestWithCallback(url, new UnfollowCallback(this, index, targetId));
    }

}
