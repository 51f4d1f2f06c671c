/*
 * Logs user 1001 in, opens anchor 2001's profile and sends the gift "玫瑰" from the offline gift
 * dialog. It checks that the coin balance falls from 100000 to 99990. It also checks that the
 * profile's gift line names the sender, Tester, and the gift.
 */
package ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import store.MyInfo;

/** Job 40: an offline gift from the anchor's profile shows "<me> 送你 <gift>" and costs its coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class OfflineGiftTest {
    @Test
    public void offlineGiftShowsTipAndCostsCoins() {
        Activity home = Host.loggedInHome("1001");
        // Waits for the balance to read 100000, so the later 99990 shows this gift cost exactly
        // 10.
        assertTrue(Host.runUntil(home, 5000, () -> MyInfo.get().getCrystal() == 100000));
        AnchorDetailActivity.start(home, 2001);
        Activity anchor = Host.next();
        assertTrue(Host.runUntil(anchor, 8000, () -> Host.texts(anchor.getWindow().getDecorView()).contains("Anchor Lily")));
        anchor.findViewById(R.id.iv_send_offline).performClick();
        // Gives the dialog 500 ms to open before its window is searched.
        Host.runUntil(anchor, 500, () -> false);
        View d = Host.dialogs(anchor).get(0).getDialog().getWindow().getDecorView();
        // The gift name is a child of its item. The loop below climbs to the item_bg view, which
        // takes the click that selects the gift.
        View rose = Host.withText(d, "玫瑰");
        while (rose.getId() != R.id.item_bg) rose = (View) rose.getParent();
        rose.performClick();
        d.findViewById(R.id.sendBtn).performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> MyInfo.get().getCrystal() == 99990));
        // Spaces are removed before comparing, so spacing between the name, the verb and the gift
        // does not matter.
        assertTrue(Host.runUntil(anchor, 3000, () -> ((android.widget.TextView) anchor.findViewById(R.id.tv_gift_offline)).getText().toString().replace(" ", "").equals("Tester送你玫瑰")));
    }
}
