/*
 * Drives UserGiftRankActivity under Robolectric, each time opened through ranks() with its
 * "currentPosition" extra. The first test seeds two gifts with requests to StandIn, then checks
 * each category tab, hiding from the board (both on screen and on the server) and closing the
 * bottom tip. The second test waits for the gift boards, then stops StandIn so that a fresh launch
 * must fail with a toast. Each asynchronous load is awaited with Host.runUntil before the
 * assertions that read it.
 */
package ui.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandIn;
import ui.activity.UserGiftRankActivity;

/** Job 18: the native rank lists (opened by the page's goRankList(0)), week-star boards (goRankList(1)) and hiding myself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RankFragment2Test {

    private static Activity ranks(Activity from, int index) {
        return Host.launch(new Intent(from, UserGiftRankActivity.class).putExtra("currentPosition", index));
    }

    @Test
    public void listsRankByCategoryAndIHideMyselfFromTheBottomBar() {
        Activity home = Host.loggedInHome("1001");
        // Two gifts from user 1001, to users 2001 and 2002, are sent before the activity opens, so
        // its first load already includes them.
        Host.askStandIn("/Live/NoBroadcasting_GiveGift.aspx?uid=1001&avataridx=2&avatarnum=1&touseridx=2001");
        Host.askStandIn("/Live/NoBroadcasting_GiveGift.aspx?uid=1001&avataridx=1&avatarnum=2&touseridx=2002");
        Activity rank = ranks(home, 0);
        View lists = rank.findViewById(R.id.rank_vp);
        TextView mine = rank.findViewById(R.id.tv_own_rank);
        assertTrue(Host.runUntil(rank, 10000, () -> Host.withText(lists, "Anchor Lily") != null));
        assertNotNull(Host.withText(lists, "亲密度:100"));
        assertNotNull(Host.withText(lists, "亲密度:20"));
        assertEquals("亲密榜按送出礼物计算", mine.getText().toString());

        TabLayout tabs = rank.findViewById(R.id.rank_tab);
        tabs.getTabAt(1).select(); // 富豪: who sent
        // On this tab Tester is expected at 120, the total of the two entries, 100 and 20, seen on
        // the first tab.
        assertTrue(Host.runUntil(rank, 10000, () -> Host.withText(lists, "Tester") != null && Host.withText(lists, "亲密度:120") != null));
        assertEquals("家族", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        assertTrue(Host.runUntil(rank, 10000, () -> Host.withText(lists, "贡献值:120") != null));
        assertTrue(Host.runUntil(rank, 3000, () -> "我的排名：1".equals(mine.getText().toString())));

        rank.findViewById(R.id.iv_room_toggle).performClick();
        assertTrue(Host.runUntil(rank, 10000, () -> "已隐身".equals(mine.getText().toString())));
        assertNull(Host.withText(lists, "Tester"));
        // Asks the server directly, so the test proves the hide was sent and not only drawn; the
        // response is also the failure message.
        String held = Host.askStandIn("/Live/top_list.aspx?act=69&uid=1001");
        assertTrue(held, held.contains("\"isHide\":1"));

        rank.findViewById(R.id.iv_colse_tip).performClick();
        assertEquals(View.GONE, rank.findViewById(R.id.rank_bottom).getVisibility());
        // rank_hide holds a millisecond time, which must fall within the last 60 seconds, so it
        // was set by the click above and not left over from before.
        assertTrue(home.getSharedPreferences("happy_user", 0).getLong("rank_hide", 0) > System.currentTimeMillis() - 60000);
    }

    @Test
    public void giftTabShowsOneBoardPerWeekStarGift() {
        Activity rank = ranks(Host.launch(new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                ui.activity.HomeActivity.class)), 1);
        TabLayout gifts = rank.findViewById(R.id.rank_gift_tab);
        assertTrue(Host.runUntil(rank, 10000, () -> gifts.getTabCount() == 3));
        assertEquals("玫瑰", gifts.getTabAt(0).getText());
        assertEquals("跑车", gifts.getTabAt(2).getText());
        assertEquals(View.GONE, rank.findViewById(R.id.rank_sub_tab).getVisibility());

        StandIn.stop();
        Activity failed = ranks(rank, 1);
        assertTrue(Host.runUntil(failed, 10000, () -> "暂无数据".equals(Host.toast())));
    }
}
