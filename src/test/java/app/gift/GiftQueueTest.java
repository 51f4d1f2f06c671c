package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import entity.GiftItemData;

import host.Host;
import host.HostApp;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the room's gift rows: three at once, the rest wait; equal gifts merge; a row leaves 5 s after it counted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class GiftQueueTest {
    private LinearLayout rows;
    private GiftQueue queue;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        rows = new LinearLayout(activity);
        queue = new GiftQueue(rows, activity);
    }

    private static GiftItemData gift(int from, int index, int num) {
        GiftItemData d = new GiftItemData();
        d.nFromID = from;
        d.nToID = 2001;
        d.nItemIndex = index;
        d.nSendNum = num;
        return d;
    }

    private void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int num(int row) {
        return ((GiftItemData) rows.getChildAt(row).getTag(R.id.tag_first)).getGiftNum();
    }

    /** Three rows at once, the rest wait; equal gifts (sender, receiver, gift) merge, shown or waiting; a row leaves 5 s after it counted. */
    @Test
    public void rowRules() {
        queue.addGift(gift(1001, 1, 1));
        run(1000);
        queue.addGift(gift(1001, 1, 2));
        assertEquals(1, rows.getChildCount());
        assertEquals(3, num(0));
        queue.addGift(gift(1001, 2, 1)); // another gift of the same sender is a row of its own
        queue.addGift(gift(1002, 1, 1));
        queue.addGift(gift(1003, 1, 1)); // waits
        queue.addGift(gift(1003, 1, 4)); // merges into the waiting one
        run(1000);
        assertEquals(3, rows.getChildCount());
        assertTrue(Host.runUntil(null, 9000, () -> rows.getChildCount() == 1));
        assertEquals(1003, ((GiftItemData) rows.getChildAt(0).getTag(R.id.tag_first)).getFromUserId());
        assertEquals(5, num(0));
        assertTrue(Host.runUntil(null, 9000, () -> rows.getChildCount() == 0));
    }
}
