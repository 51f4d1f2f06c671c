package ui.view;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final PersonInfoHeadView headView;

    AvatarClickListener(PersonInfoHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        if (headView.listener != null) {
            // Asks the header listener for the opposite of the current expanded state. Without a
            // listener the tap does nothing.
            headView.listener.onExpandToggle(!headView.expanded);
        }
    }
}
