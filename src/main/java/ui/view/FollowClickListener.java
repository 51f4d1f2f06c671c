package ui.view;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    FollowClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        // Asks the header callback to follow or unfollow, the opposite of the current state.
        if (headView.headClickCallback != null) headView.headClickCallback.onFollowChanged(!headView.following);
    }
}
