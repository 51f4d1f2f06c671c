package ui.activity;

import android.view.View;

import entity.UserDetailInfo;

import room.dialog.GiftDF;

/**
 * Opens the gift picker for this user; a chosen gift comes back through the activity's onGiftSend.
 */
class SendOfflineGiftListener implements View.OnClickListener {
    final AnchorDetailActivity activity;
    final UserDetailInfo user;

    SendOfflineGiftListener(AnchorDetailActivity activity, UserDetailInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        GiftDF dialog = new GiftDF();
        dialog.setSendListener(activity);
        dialog.setPrivateGift(true);
        dialog.updateChoice(true, user.getUserid(), user.getNickName(), user.getHeadImg());
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
