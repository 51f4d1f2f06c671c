package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;
import store.MyInfo;

/** Jobs 46, 54 and 55: account security's phone row, the settings switches and cache, the about pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SettingsTest {
    private final Application APP = ApplicationProvider.getApplicationContext();

    private String startedUrl() {
        return shadowOf(APP).getNextStartedActivity().getStringExtra("webUrl");
    }

    @Test
    public void switchesAreStoredAndTheCacheCleared() {
        Activity settings = Host.launch(new Intent(APP, SettingActivity.class));
        settings.findViewById(R.id.msgfilter_tglSound).performClick();
        settings.findViewById(R.id.tb_game_sound).performClick();
        settings.findViewById(R.id.tb_mirror_switch).performClick();
        SharedPreferences prefs = APP.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("isShowSendGift", true));
        assertFalse(prefs.getBoolean("liveGameSound", true));
        assertTrue(prefs.getBoolean("mirrorSwitch", false));
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("0B", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }

    @Test
    public void aboutOpensTheRulesAndTerms() {
        Activity about = Host.launch(new Intent(APP, AboutActivity.class));
        about.findViewById(R.id.ly_convention).performClick();
        assertTrue(startedUrl().contains("/event/event_190724/Community.html"));
        about.findViewById(R.id.ly_service).performClick();
        assertTrue(startedUrl().contains("/event/event_190724/Service.html"));
    }

    @Test
    public void unboundUserIsSentToTheBindPage() {
        Activity home = Host.loggedInHome("1002");
        Host.runUntil(home, 5000, () -> "Viewer".equals(MyInfo.get().getNickName()));
        Activity secure = Host.launch(new Intent(home, AccountSecureActivity.class));
        assertEquals("未绑定", ((TextView) secure.findViewById(R.id.txt_bindphone)).getText().toString());
        while (shadowOf(APP).getNextStartedActivity() != null) ;
        secure.findViewById(R.id.rl_bind_phone).performClick();
        assertTrue(startedUrl().contains("/event/event_rqqPhone/bindphone.aspx"));
    }
}
