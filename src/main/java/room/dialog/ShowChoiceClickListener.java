/*
 * Forwards a click on its bound view to RoomChatSendF.showChoiceView; ButterKnife's debouncing
 * base ignores further clicks until it re-enables.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowChoiceClickListener extends DebouncingOnClickListener {

    final RoomChatSendF_ViewBinding binding;
    final RoomChatSendF fragment;

    ShowChoiceClickListener(RoomChatSendF_ViewBinding binding, RoomChatSendF fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.showChoiceView();
    }
}
