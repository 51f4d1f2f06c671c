/*
 * Click listener, debounced by the ButterKnife base class, that opens the send dialog on the given
 * RoomChatComponent. The stored binding is not used by the click.
 */
package room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSendClickListener extends DebouncingOnClickListener {
    final RoomChatComponent_ViewBinding binding;
    final RoomChatComponent component;

    ChatSendClickListener(RoomChatComponent_ViewBinding binding, RoomChatComponent component) {
        super();
        this.binding = binding;
        this.component = component;
    }
    @Override
    public void doClick(View v) {
        this.component.showSendDF();
    }
}
