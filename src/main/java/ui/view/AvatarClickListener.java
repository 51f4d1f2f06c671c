package ui.view;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    AvatarClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        if (headView.headClickCallback != null) {
            // Passes the tap to the header callback. Without one the tap does nothing.
            headView.headClickCallback.onViewClick(view);
        }
    }
}
