/*
 * Forwards a debounced click on one of RoomChatSendF's tab icons to selectTab, passing the clicked
 * view.
 */
package room.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class SelectTabFourClickListener extends DebouncingOnClickListener {
  final RoomChatSendF_ViewBinding binding;

  final RoomChatSendF fragment;

  SelectTabFourClickListener(RoomChatSendF_ViewBinding paramRoomChatSendF_ViewBinding, RoomChatSendF paramRoomChatSendF) {
    this.binding = paramRoomChatSendF_ViewBinding;
    this.fragment = paramRoomChatSendF;
  }

  @Override
  public void doClick(View paramView) {
    // castParam casts the view to ImageView and throws IllegalStateException if it is another
    // type; the string arguments only label that error.
    this.fragment.selectTab(Utils.castParam(paramView, "doClick", 0, "selectTab", 0, ImageView.class));
  }
}
