package room.dialog;

import androidx.recyclerview.widget.RecyclerView;

class RoomChatScrollListener extends RecyclerView.OnScrollListener {

    final RoomChatFragment fragment;

    RoomChatScrollListener(RoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only reacts when scrolling stops, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.setScrollIdle(true);
            // Stopping away from the bottom marks a manual scroll and shows the unread hint.
            if (!fragment.atBottom) {
                fragment.userScrolled = true;
                fragment.showUnreadHint();
            } else {
                fragment.clearUnreadHint();
            }

        }
    }
}
