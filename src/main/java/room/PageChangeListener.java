/*
 * Keeps RoomConfig.currentAnchor in step with the video pager. When a page is selected, the anchor
 * at that position becomes current, provided the position is in range, the anchor has user info
 * and its useridx is positive. Otherwise the previous current anchor stays.
 */
package room;

import androidx.viewpager2.widget.ViewPager2;

import entity.RoomAnchorInfo;
import entity.SimpleUserInfo;

import store.RoomConfig;

class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    final VideoListComponent outer;

    PageChangeListener(VideoListComponent outer) {
        super();
        this.outer = outer;
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position < this.outer.anchors.size()) {
            RoomAnchorInfo anchor = this.outer.anchors.get(position);
            if (anchor.userInfo != null && anchor.useridx > 0) {
                RoomConfig.currentAnchor = new SimpleUserInfo(anchor.userInfo);
            }
        }
    }
}
