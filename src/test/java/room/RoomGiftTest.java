package room;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.dialog.GiftDF;
import store.MyInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomGiftTest extends RoomScreen {
    /** Job 33: the gift list refreshed from the server holds a lollipop; to the anchor it costs 100 coins (17928772), shows in the gift queue; the quick bubble sends it again. */
    @Test
    public void sendGiftAndResend() {
        enter();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 100000));
        view(R.id.room_gift).performClick();
        idle();
        View lollipop = find(dialog(GiftDF.class).getDialog().getWindow().getDecorView(), "棒棒糖");
        while (lollipop.getId() != R.id.item_bg) lollipop = (View) lollipop.getParent();
        lollipop.performClick();
        view(R.id.sendBtn).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 99900));
        LinearLayout queue = screen.findViewById(R.id.gift_content_ll);
        assertTrue(Host.runUntil(screen, 3000, () -> queue.getChildCount() == 1));
        idle();
        screen.findViewById(R.id.giftQuickBar).performClick();
        assertTrue(Host.runUntil(screen, 5000, () -> MyInfo.get().getCrystal() == 99800));
    }
}
