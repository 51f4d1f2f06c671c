/*
 * On the first global layout, finds the next-anchor image and room main view by id and stores them
 * on the view, then unregisters itself so the lookup runs once.
 */
package room.view;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.renqiqu.live.R;

class ViewBindingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RoomSlideVerticalView view;

    ViewBindingLayoutListener(RoomSlideVerticalView roomSlideVerticalView) {
        view = roomSlideVerticalView;
    }

    @Override
    public void onGlobalLayout() {
        view.nextAnchorImage = view.findViewById(R.id.next_anchor_image);
        view.roomMainView = view.findViewById(R.id.room_main);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
