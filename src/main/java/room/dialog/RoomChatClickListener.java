package room.dialog;

import android.view.View;

/**
 * Jumps to the newest message of whichever chat list is showing.
 */
class RoomChatClickListener implements View.OnClickListener {

    final RoomChatFragment fragment;

    RoomChatClickListener(RoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToBottom(fragment.showingPrivate ? fragment.privateAdapter : fragment.publicAdapter);

    }
}
