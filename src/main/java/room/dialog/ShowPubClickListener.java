/*
 * Forwards a click on its bound view to RoomChatFragment.showPub; ButterKnife's debouncing base
 * ignores further clicks until it re-enables.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPubClickListener extends DebouncingOnClickListener {

    final RoomChatFragment_ViewBinding binding;
    final RoomChatFragment fragment;

    ShowPubClickListener(RoomChatFragment_ViewBinding binding, RoomChatFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.showPub();
    }
}
