/*
 * Posts a room-switch RoomEvent for the room id stored as the clicked button's tag. It does
 * nothing only when the owner's context is null, and unlike BigBulletClickListener it checks
 * neither the id's range nor the current room.
 */
package ui.view.animation.bullet;

import android.view.View;

import event.RoomEvent;

class PrizeClickListener implements View.OnClickListener {
    final PrizeBulletView owner;

    PrizeClickListener(PrizeBulletView prizebulletview) {
        owner = prizebulletview;
    }

    public void onClick(View view) {
        if (owner.context != null) {
            // The tag must be an Integer, as set by PrizeBulletView.setTextView.
            int i = (Integer) view.getTag();
            RoomEvent roomEvent = new RoomEvent(102, Integer.valueOf(105), Integer.valueOf(i), null);
            org.greenrobot.eventbus.EventBus.getDefault().post(roomEvent);
        }
    }
}
