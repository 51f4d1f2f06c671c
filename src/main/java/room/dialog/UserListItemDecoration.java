/*
 * Adds a 10dp gap above each item of a RecyclerView, converted to pixels by
 * DisplayUtils.dipToPxSystem, and leaves the other offsets as they are passed in.
 */
package room.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.util.DisplayUtils;

class UserListItemDecoration extends RecyclerView.ItemDecoration {
  final RoomUserListDF dialog;

  UserListItemDecoration(RoomUserListDF paramRoomUserListDF) {
    this.dialog = paramRoomUserListDF;
  }

  @Override
  public void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState) {
    // The first item also gets the gap, because no position check is made.
    paramRect.top = DisplayUtils.dipToPxSystem(10.0F);
  }
}
