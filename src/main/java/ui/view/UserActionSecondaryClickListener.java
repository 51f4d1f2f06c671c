/*
 * Click handler for the secondary user action in the header. For the user's own profile it starts
 * the profile launcher with false. Otherwise it forwards the tap to the header's click callback,
 * if one is set.
 */
package ui.view;

import android.view.View;

import entity.UserDetailInfo;

import ui.activity.UserProfileLauncher;

class UserActionSecondaryClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;
    final boolean isSelf;
    final UserDetailInfo userInfo;

    UserActionSecondaryClickListener(PersonInfoHeadView headView, boolean isSelf, UserDetailInfo userInfo) {
        this.headView = headView;
        this.isSelf = isSelf;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        if (isSelf) {
            // userInfo has to be non-null whenever isSelf is true, or this line throws.
            UserProfileLauncher.start(headView.context, userInfo.getUserid(), false);
        } else {
            if (headView.headClickCallback != null) {
                headView.headClickCallback.onViewClick(v);
            }
        }
    }
}
