package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;

/** Jobs 36, 37 (37a), 39, 41, 42, 43 and 44: the Mine tab, contacting us, editing the nickname, an anchor's profile, its fans, the safe box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ProfileTest {
    private static Intent started() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void mineTabShowsMeAndOpensTheSafeBoxAndTheServiceChat() {
        Activity home = Host.loggedInHome("1001");
        ((ViewGroup) home.findViewById(R.id.home_tab)).getChildAt(3).performClick();
        assertTrue(Host.runUntil(home, 8000, () -> Host.texts(decor(home)).contains("Tester")));
        while (started() != null) ;
        Host.row(decor(home), "我的保险箱").performClick();
        assertTrue(started().getStringExtra("webUrl").contains("/safe/cunkuan.aspx"));
        Host.row(decor(home), "联系我们").performClick();
        Intent chat = started();
        assertEquals(WebActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("webUrl"), chat.getStringExtra("webUrl").contains("/client_phone.aspx?type=button&uid=all&all&siteid=0&style=default&cid=1001&name=Tester&sex="));
    }

    @Test
    public void editNicknameIsSaved() {
        Activity home = Host.loggedInHome("1001");
        Host.runUntil(home, 5000, () -> "Tester".equals(store.MyInfo.get().getNickName()));
        EditDataActivity data = (EditDataActivity) Host.launch(new Intent(home, EditDataActivity.class));
        data.findViewById(R.id.rl_nick_update).performClick();
        Intent ask = started();
        Activity nick = Host.launch(ask);
        ((EditText) nick.findViewById(R.id.edt_nick)).setText("Neo");
        Host.withText(decor(nick), "保存").performClick();
        shadowOf(data).receiveResult(ask, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        Host.withText(decor(data), "保存").performClick();
        assertTrue(Host.runUntil(data, 5000, () -> "资料修改成功".equals(Host.toast())));
        assertTrue(Host.askStandIn("/user/user_app.aspx?uid=1001").contains("\"myname\":\"Neo\""));
    }

    @Test
    public void anchorProfileShowsTheAnchorLiveItsFansAndAFollowTap() {
        Host.askStandIn("/user/operateRoom.aspx?action=1&roomid=3001&uid=1002");
        Activity home = Host.loggedInHome("1001");
        AnchorDetailActivity.start(home, 2001);
        Activity anchor = Host.next();
        assertTrue(Host.runUntil(anchor, 8000, () -> Host.texts(decor(anchor)).contains("Anchor Lily")));
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.fl_live_state).getVisibility());
        ((androidx.viewpager.widget.ViewPager) anchor.findViewById(R.id.viewpager)).setCurrentItem(3);
        assertTrue(Host.runUntil(anchor, 8000, () -> Host.texts(decor(anchor)).contains("Viewer")));
        TextView follow = anchor.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> "已关注".equals(follow.getText().toString())));
        assertTrue(Host.askStandIn("/room/myRoom.aspx?getRoomList=1&uid=1001").contains("Anchor Lily"));
        follow.performClick();
        assertTrue(Host.runUntil(anchor, 5000, () -> "关注".equals(follow.getText().toString())));
        assertFalse(Host.askStandIn("/room/myRoom.aspx?getRoomList=1&uid=1001").contains("Anchor Lily"));
    }
}
