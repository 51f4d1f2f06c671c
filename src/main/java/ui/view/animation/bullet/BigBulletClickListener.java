/*
 * Handles a click on a big bullet row. It reads the room id the row stored as its tag and posts a
 * room-switch RoomEvent on the default EventBus. A room id that is not positive, or that equals
 * RoomConfig.roomId, shows a toast instead.
 */
package ui.view.animation.bullet;

import android.view.View;

import event.RoomEvent;

import store.RoomConfig;

import ui.util.ToastUtils;

class BigBulletClickListener implements android.view.View.OnClickListener {
    final BigBulletView owner;

    BigBulletClickListener(BigBulletView bigbulletview) {
        owner = bigbulletview;
    }

    public void onClick(View view) {
        if (owner.context == null) {
            return;
        }
        // A tag that is not an Integer, including a null tag, is ignored with no feedback.
        if (view.getTag() instanceof Integer) {
            int i = ((Integer) view.getTag()).intValue();
            if (i <= 0) {
                ToastUtils.show("房间不存在");
                return;
            }
            // For example, with RoomConfig.roomId 88, a tag of 88 only shows the "already in this
            // room" toast, while a tag of 90 posts an event carrying 90.
            if (i == RoomConfig.roomId) {
                ToastUtils.show("已经在当前房间了");
                return;
            } else {
                // The target room id is the third constructor argument.
                RoomEvent roomEvent = new RoomEvent(102, Integer.valueOf(105), Integer.valueOf(i), null);
                org.greenrobot.eventbus.EventBus.getDefault().post(roomEvent);
                return;
            }
        } else {
            return;
        }
    }
}
