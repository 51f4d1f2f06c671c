/*
 * Click handler for the live-state view; it acts only when liveRoomInfo is set, handing that info
 * to a new RoomJoiner.
 */
package ui.activity;

import android.view.View;

import room.RoomJoiner;

class LiveStateClickListener implements View.OnClickListener {
    final AnchorDetailActivity activity;

    LiveStateClickListener(AnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enters the room the user is live in.
        if (activity.liveRoomInfo != null) new RoomJoiner(activity).enterRoomWithoutList(activity.liveRoomInfo);
    }
}
