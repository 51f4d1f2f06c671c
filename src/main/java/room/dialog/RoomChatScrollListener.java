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
            // With the skip flag set this only recomputes atBottom; it does not move the list.
            fragment.scrollToBottom(true);
            // Stopping away from the bottom marks a manual scroll and shows the unread hint.
            if (!fragment.atBottom) {
                fragment.userScrolled = true;
                fragment.updateUnreadBadge();
            } else {
                fragment.resetUnread();
            }

        }
    }
}
