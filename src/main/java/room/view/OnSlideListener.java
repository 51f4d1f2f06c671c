/*
 * Callback receiving the room entry that a completed vertical slide switched to.
 */
package room.view;

import entity.LiveRoomInfo;

public interface OnSlideListener {

    void onAnchorChanged(LiveRoomInfo info);
}
