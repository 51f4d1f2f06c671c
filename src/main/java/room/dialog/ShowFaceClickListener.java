/*
 * Debounced click handler that calls showFaceDF on the RoomChatSendF it was built with; the
 * clicked view is ignored.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowFaceClickListener extends DebouncingOnClickListener {
  final RoomChatSendF_ViewBinding binding;

  final RoomChatSendF fragment;

  ShowFaceClickListener(RoomChatSendF_ViewBinding paramRoomChatSendF_ViewBinding, RoomChatSendF paramRoomChatSendF) {
    this.binding = paramRoomChatSendF_ViewBinding;
    this.fragment = paramRoomChatSendF;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.showFaceDF();
  }
}
