/*
 * Forwards a click on its bound view to RoomChatFragment.showPri; ButterKnife's debouncing base
 * ignores further clicks until it re-enables.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPriClickListener extends DebouncingOnClickListener {

    final RoomChatFragment_ViewBinding binding;
    final RoomChatFragment fragment;

    ShowPriClickListener(RoomChatFragment_ViewBinding binding, RoomChatFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.showPri();
    }
}
