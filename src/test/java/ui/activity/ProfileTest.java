/*
 * Walks user 1001's profile screens against the StandIn server and checks results in the views
 * and, through Host.askStandIn, in the server's stored data. editOnItsPage handles edit pages that
 * return a result. It launches the started intent itself and hands the page's result back with
 * Robolectric's receiveResult, which takes the place of the finished activity returning to its
 * caller. The anchor test first seeds follows and a gift so the anchor has a rank row and fans. It
 * then follows and unfollows from the fans page, the follows page and the profile's own button.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import host.HostApp;

/** Jobs 36, 37 (37a), 39, 41, 42, 43 and 44: the Mine tab, contacting us, editing the nickname, an anchor's profile (from her rank row), its fans, the safe box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ProfileTest {
    /**
     * Asks for user 1001's follow state of room 3002. The reply carries "favor":1 when followed
     * and "favor":0 when not.
     */
    private static final String MIA_FOLLOWED = "/room/myRoom.aspx?roomid=3002&uid=1001";

    /**
     * Pops the next intent the app started, or returns null when the queue is empty. Each call
     * consumes one intent.
     */
    private static Intent started() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the profile row, types the text on the page that it opens, saves there and hands the result back. */
    private static void editOnItsPage(Activity data, int row, int edit, String text) {
        data.findViewById(row).performClick();
        // The row's tap is only recorded by Robolectric, so the test launches the recorded intent
        // itself.
        Intent ask = started();
        Activity page = Host.launch(ask);
        ((EditText) page.findViewById(edit)).setText(text);
        Host.withText(decor(page), "保存").performClick();
        // Delivers the page's result code and data to the caller's onActivityResult, so the caller
        // takes the new text.
        shadowOf(data).receiveResult(ask, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void mineTabShowsMeAndOpensTheSafeBoxAndTheServiceChat() {
        Activity home = Host.loggedInHome("1001");
        ((ViewGroup) home.findViewById(R.id.home_tab)).getChildAt(3).performClick();
        assertTrue(Host.runUntil(home, 8000, () -> Host.texts(decor(home)).contains("Tester")));
        while (started() != null) ;
        // The queue of started intents was drained just before, so started() now returns what this
        // tap opened.
        Host.row(decor(home), "我的保险箱").performClick();
        assertTrue(started().getStringExtra("webUrl").contains("/safe/cunkuan.aspx"));
        Host.row(decor(home), "联系我们").performClick();
        Intent chat = started();
        assertEquals(WebActivity.class.getName(), chat.getComponent().getClassName());
        // The message argument prints the actual URL on failure. The URL must carry the user id
        // 1001 and the nickname Tester.
        assertTrue(chat.getStringExtra("webUrl"), chat.getStringExtra("webUrl").contains("/client_phone.aspx?type=button&uid=all&all&siteid=0&style=default&cid=1001&name=Tester&sex="));
    }

    @Test
    public void editNicknameIsSaved() {
        Activity home = Host.loggedInHome("1001");
        Host.runUntil(home, 5000, () -> "Tester".equals(store.MyInfo.get().getNickName()));
        EditDataActivity data = (EditDataActivity) Host.launch(new Intent(home, EditDataActivity.class));
        // Here the new name only reaches the profile screen. The profile's own save below must
        // send it to the server.
        editOnItsPage(data, R.id.rl_nick_update, R.id.edt_nick, "Neo");
        Host.withText(decor(data), "保存").performClick();
        assertTrue(Host.runUntil(data, 5000, () -> "资料修改成功".equals(Host.toast())));
        // The server's user record is read back to prove the new name reached it.
        assertTrue(Host.askStandIn("/user/user_app.aspx?uid=1001").contains("\"myname\":\"Neo\""));
    }

    /** A short signature stays through a later save of the profile, and a December birthday shows its sign. */
    @Test
    public void editDataKeepsAShortSignatureAndShowsADecemberSign() {
        // Stores a December birthday on the server before login, so the profile opens with it.
        Host.askStandIn("/user/user_app.aspx?act=putuserinfo&uid=1001&userborn=19851225");
        Activity home = Host.loggedInHome("1001");
        Host.runUntil(home, 5000, () -> "Tester".equals(store.MyInfo.get().getNickName()));
        EditDataActivity data = (EditDataActivity) Host.launch(new Intent(home, EditDataActivity.class));
        // Read before any edit, so the sign comes from the stored birthday.
        assertEquals("魔羯座", ((TextView) data.findViewById(R.id.tv_star)).getText().toString());
        editOnItsPage(data, R.id.rl_sign_update, R.id.edt_sign, "Hi");
        // Each save is detected as one more toast, whatever its text.
        int shown = ShadowToast.shownToastCount();
        Host.withText(decor(data), "保存").performClick();
        assertTrue(Host.runUntil(data, 5000, () -> ShadowToast.shownToastCount() == shown + 1));
        // A second profile screen is saved without edits. Afterwards getUserTrueName must still
        // return the short signature "Hi".
        Activity again = Host.launch(new Intent(home, EditDataActivity.class));
        Host.withText(decor(again), "保存").performClick();
        assertTrue(Host.runUntil(again, 5000, () -> ShadowToast.shownToastCount() == shown + 2));
        assertEquals("Hi", store.MyInfo.get().getUserTrueName());
    }

    @Test
    public void anchorProfileShowsTheAnchorLiveItsFansAndAFollowTap() {
        // Both fans are seeded before login, so the fans page has them when it first loads.
        Host.askStandIn("/user/operateRoom.aspx?action=1&roomid=3001&uid=1002");
        Host.askStandIn("/user/operateRoom.aspx?action=1&roomid=3001&uid=2002"); // Mia, an anchor, is a fan too
        Activity home = Host.loggedInHome("1001");
        // A gift from 1001 to user 2001 gives the anchor the row on the rank list that is opened
        // next.
        Host.askStandIn("/Live/NoBroadcasting_GiveGift.aspx?uid=1001&avataridx=1&avatarnum=1&touseridx=2001");
        Activity rank = Host.launch(new Intent(home, UserGiftRankActivity.class).putExtra("currentPosition", 0)); // as goRankList(0) opens it
        assertTrue(Host.runUntil(rank, 10000, () -> Host.row(rank.findViewById(R.id.rank_vp), "Anchor Lily") != null));
        Host.row(rank.findViewById(R.id.rank_vp), "Anchor Lily").performClick();
        Activity anchor = Host.next();
        assertTrue(Host.runUntil(anchor, 8000, () -> Host.texts(decor(anchor)).contains("Anchor Lily")));
        // fl_live_state must be visible, showing the anchor as live.
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.fl_live_state).getVisibility());
        ViewPager pages = anchor.findViewById(R.id.viewpager);
        // Page 3 holds the fans, where the seeded fans appear.
        pages.setCurrentItem(3);
        assertTrue(Host.runUntil(anchor, 8000, () -> Host.texts(decor(anchor)).contains("Viewer")));
        View fanMia = Host.row(decor(anchor), "Anchor Mia");
        fanMia.findViewById(R.id.iv_attentionOrFans).performClick(); // follow back: her room by her user id
        assertTrue(Host.runUntil(anchor, 5000, () -> Host.askStandIn(MIA_FOLLOWED).contains("\"favor\":1")));
        pages.setCurrentItem(2); // my follows, with her room now
        // A one-slot array lets the lambda keep the row it finds. The fans-page row is skipped
        // because ViewPager keeps neighbouring pages as children, so the same name can appear
        // twice.
        View[] mine = {null};
        assertTrue(Host.runUntil(anchor, 8000, () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                View row = Host.row(pages.getChildAt(i), "Anchor Mia");
                if (row != null && row != fanMia) mine[0] = row;
            }
            return mine[0] != null;
        }));
        mine[0].findViewById(R.id.iv_attentionOrFans).performClick();
        // The unfollow asks for confirmation, and the latest dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> Host.askStandIn(MIA_FOLLOWED).contains("\"favor\":0")));
        TextView follow = anchor.findViewById(R.id.tv_follow);
        // The profile's own button starts unfollowed.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> "已关注".equals(follow.getText().toString())));
        // Each tap of the button is checked twice: on its text and in the server's room list for
        // user 1001.
        assertTrue(Host.askStandIn("/room/myRoom.aspx?getRoomList=1&uid=1001").contains("Anchor Lily"));
        follow.performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> "关注".equals(follow.getText().toString())));
        assertFalse(Host.askStandIn("/room/myRoom.aspx?getRoomList=1&uid=1001").contains("Anchor Lily"));
    }
}
