/*
 * Forwards a debounced click on one of RoomChatSendF's tab icons to selectTab, passing along the
 * view that was clicked.
 */
package room.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class SelectTabTwoClickListener extends DebouncingOnClickListener {
  final RoomChatSendF_ViewBinding binding;

  final RoomChatSendF fragment;

  SelectTabTwoClickListener(RoomChatSendF_ViewBinding paramRoomChatSendF_ViewBinding, RoomChatSendF paramRoomChatSendF) {
    this.binding = paramRoomChatSendF_ViewBinding;
    this.fragment = paramRoomChatSendF;
  }

  @Override
  public void doClick(View paramView) {
    // castParam throws IllegalStateException when the view is not an ImageView; the strings only
    // label that error.
    this.fragment.selectTab(Utils.castParam(paramView, "doClick", 0, "selectTab", 0, ImageView.class));
  }
}
