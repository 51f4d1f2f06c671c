package room;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.dialog.GiftDF;
import store.MyInfo;
import ui.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomGiftTest extends RoomScreen {
    /**
     * Job 33: the gift list refreshed from the server holds a lollipop; to the anchor it costs 100 coins (17928772),
     * shows in the gift queue; the quick bubble sends it again. The luxurious car (9217) costs 5000 and its SVGA plays out.
     */
    @Test
    public void sendGiftAndResend() {
        enter();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 100000));
        send("棒棒糖");
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 99900));
        LinearLayout queue = screen.findViewById(R.id.gift_content_ll);
        assertTrue(Host.runUntil(screen, 3000, () -> queue.getChildCount() == 1));
        idle();
        screen.findViewById(R.id.giftQuickBar).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 99800));
        send("跑车");
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 94800));
        assertTrue(Host.runUntil(screen, 3000, () -> chatShows("1个跑车")));
        assertTrue(Host.runUntil(screen, 5000, () -> ((ImageView) screen.findViewById(R.id.svg_iv)).getDrawable() != null));
        idle(); // the animation ends and the queue moves on
    }

    /** With the gift effect switched off in the settings, the car is sent but its SVGA does not play. */
    @Test
    public void giftEffectOffInTheSettingsPlaysNoAnimation() {
        Activity settings = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), SettingActivity.class));
        settings.findViewById(R.id.tb_gift__effect).performClick();
        enter();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 100000));
        send("跑车");
        assertTrue(Host.runUntil(screen, 5000, () -> chatShows("1个跑车")));
        assertFalse(Host.runUntil(screen, 3000, () -> ((ImageView) screen.findViewById(R.id.svg_iv)).getDrawable() != null));
    }

    /** Opens the gift dialog from room_gift, picks the gift by its name and presses send. */
    private void send(String name) {
        view(R.id.room_gift).performClick();
        idle();
        View gift = find(dialog(GiftDF.class).getDialog().getWindow().getDecorView(), name);
        while (gift.getId() != R.id.item_bg) gift = (View) gift.getParent();
        gift.performClick();
        view(R.id.sendBtn).performClick();
    }
}
