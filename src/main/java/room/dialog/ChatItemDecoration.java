/*
 * Gives every chat row a 10dp gap above it, converted to pixels by DisplayUtils; left, right and
 * bottom offsets stay zero.
 */
package room.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.util.DisplayUtils;

class ChatItemDecoration extends RecyclerView.ItemDecoration {

    final RoomChatSendF fragment;

    ChatItemDecoration(RoomChatSendF fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DisplayUtils.dipToPxSystem(10.0F);
    }
}
