/*
 * Debounced click handler that calls sendChat on the RoomChatSendF it was built with, ignoring
 * which view was clicked.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendChatClickListener extends DebouncingOnClickListener {
  final RoomChatSendF_ViewBinding binding;

  final RoomChatSendF fragment;

  SendChatClickListener(RoomChatSendF_ViewBinding paramRoomChatSendF_ViewBinding, RoomChatSendF paramRoomChatSendF) {
    this.binding = paramRoomChatSendF_ViewBinding;
    this.fragment = paramRoomChatSendF;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.sendChat();
  }
}
