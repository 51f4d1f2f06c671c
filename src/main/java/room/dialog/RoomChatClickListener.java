/*
 * Scrolls the chat to its newest message, using the private adapter when the private list is
 * showing and the public one otherwise.
 */
package room.dialog;

import android.view.View;

class RoomChatClickListener implements View.OnClickListener {

    final RoomChatFragment fragment;

    RoomChatClickListener(RoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToLatest(fragment.showingPri ? fragment.priAdapter : fragment.pubAdapter);

    }
}
