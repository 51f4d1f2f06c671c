package ui.activity;

import android.view.View;

import ui.view.PersonInfoHeadView;

/**
 * Header callback of the profile: a follow tap updates the follow state.
 */
class AttentionClickListener implements PersonInfoHeadView.HeadClickCallback {
    final AnchorDetailActivity activity;

    AttentionClickListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onFollowChanged(boolean following) {
        AnchorDetailActivity.access$4500(activity, following, activity.userId, null);
    }

    @Override
    public void onViewLongClick(View view) {
    }
}
