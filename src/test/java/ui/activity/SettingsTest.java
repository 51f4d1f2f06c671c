/*
 * Drives the settings, about and account-security screens under Robolectric by launching each
 * through Host and clicking its views. Results are read from three places: the "setting" shared
 * preferences, the "webUrl" extra of the next activity the application was asked to start, and the
 * text of views and toasts. The binding and certification tests log in as users 1001 and 1002 and
 * call the StandIn server through Host.askStandIn, so those users' server state changes during a
 * run.
 */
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
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;

import host.Host;
import host.HostApp;
import server.StandIn;
import store.MyInfo;
import ui.webView.WebJsInterface;

/** Jobs 46, 47, 48, 54 and 55: account security's phone, real-name and permission rows, the settings switches and cache, the about pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SettingsTest {
    /**
     * The application's shadow records the activities started from every screen, so this one
     * object is where each test looks for started intents.
     */
    private final Application APP = ApplicationProvider.getApplicationContext();

    /**
     * Removes the oldest queued started intent and returns its "webUrl" extra, so each call uses
     * up one intent; with nothing queued, getNextStartedActivity gives null and the call throws a
     * NullPointerException.
     */
    private String startedUrl() {
        return shadowOf(APP).getNextStartedActivity().getStringExtra("webUrl");
    }

    @Test
    public void switchesAreStoredAndTheCacheCleared() {
        // Each toggle is clicked once from its initial state.
        Activity settings = Host.launch(new Intent(APP, SettingActivity.class));
        settings.findViewById(R.id.msgfilter_tglSound).performClick();
        settings.findViewById(R.id.tb_game_sound).performClick();
        settings.findViewById(R.id.tb_mirror_switch).performClick();
        SharedPreferences prefs = APP.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The getBoolean defaults are the opposite of the asserted values, so each assert passes
        // only if the click actually wrote its key.
        assertFalse(prefs.getBoolean("isShowSendGift", true));
        assertFalse(prefs.getBoolean("liveGameSound", true));
        assertTrue(prefs.getBoolean("mirrorSwitch", false));
        // After clearing, the size label must read exactly "0B".
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("0B", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }

    @Test
    public void aboutOpensTheRulesAndTerms() {
        Activity about = Host.launch(new Intent(APP, AboutActivity.class));
        about.findViewById(R.id.ly_convention).performClick();
        assertTrue(startedUrl().contains("/event/event_190724/Community.html"));
        // The first click's intent was already taken by startedUrl, so this check sees the service
        // page's intent and not the community page's again.
        about.findViewById(R.id.ly_service).performClick();
        assertTrue(startedUrl().contains("/event/event_190724/Service.html"));
    }

    @Test
    public void unboundUserBindsOnTheBindPageAndSeesTheNumber() {
        // The 未绑定 assert below depends on user 1002 having no bound phone when the test starts.
        Activity home = Host.loggedInHome("1002");
        // Waiting for the nickname "Viewer" makes sure MyInfo is loaded before the security screen
        // reads it.
        assertTrue(Host.runUntil(home, 15000, () -> "Viewer".equals(MyInfo.get().getNickName())));
        Activity secure = Host.launch(new Intent(home, AccountSecureActivity.class));
        TextView bound = secure.findViewById(R.id.txt_bindphone);
        assertEquals("未绑定", bound.getText().toString());
        while (shadowOf(APP).getNextStartedActivity() != null) ;
        secure.findViewById(R.id.rl_certification).performClick(); // certification starts with binding a phone too
        // The queue was emptied just before the click, so the next intent is the one the
        // certification row started.
        assertTrue(startedUrl().contains("/event/event_rqqPhone/bindphone.aspx"));
        secure.findViewById(R.id.rl_bind_phone).performClick();
        // The whole intent is kept so it can be launched below as a real WebActivity, whose bridge
        // the test then calls.
        Intent bind = shadowOf(APP).getNextStartedActivity();
        assertTrue(bind.getStringExtra("webUrl").contains("/event/event_rqqPhone/bindphone.aspx"));
        // Launching the intent gives a live page whose WebView has the "jsAndroid" interface
        // registered.
        WebActivity page = (WebActivity) Host.launch(bind);
        // the page binds the number on the server, then tells the app through its bridge
        Host.askStandIn("/safe/bindPhone_New.aspx?act=getcode&phone=13900000003&uid=1002");
        // The code is read back from StandIn.smsCodes under the phone number, so the bind request
        // uses the code the server issued for the getcode request just before.
        Host.askStandIn("/safe/bindPhone_New.aspx?act=bindphone&phone=13900000003&uid=1002&code=" + StandIn.smsCodes.get("13900000003"));
        ((WebJsInterface) shadowOf(page.appWebView.getWebView()).getJavascriptInterface("jsAndroid")).getIdPhone("", "13900000003");
        // The bridge call updates the still-open security screen, whose label must show the new
        // number within 5000 ms.
        assertTrue(Host.runUntil(secure, 5000, () -> "13900000003".equals(bound.getText().toString())));
    }

    @Test
    public void userWithAPhoneIsCertifiedThroughTheRealNameForm() throws Exception {
        Activity home = Host.loggedInHome("1001");
        // Unlike the binding test, this wait's result is not asserted.
        Host.runUntil(home, 5000, () -> "Tester".equals(MyInfo.get().getNickName()));
        Activity secure = Host.launch(new Intent(home, AccountSecureActivity.class));
        while (shadowOf(APP).getNextStartedActivity() != null) ;
        secure.findViewById(R.id.rl_certification).performClick();
        // Host.next returns the started activity as a live instance, so its class can be checked
        // and its fields filled.
        Activity form = Host.next(); // the phone bound on the server leads straight to the form
        assertEquals(RealNameActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("11010119900101001X");
        // Submitting the form starts a web page rather than sending a request from the form
        // itself.
        form.findViewById(R.id.btn_real_name_submit).performClick();
        String url = startedUrl();
        // The URL is passed as the assert message, so a failure shows the whole URL that was built
        // from the two fields and user 1001's phone and id.
        assertTrue(url, url.startsWith(StandIn.baseUrl() + "/Live/User.aspx?act=RealNameWeb&country=china&idx=张三&name=11010119900101001X&phone=13800000001&creditID=1001"));
        assertTrue(Host.askStandIn(new URI(url).toASCIIString().substring(StandIn.baseUrl().length())).contains("认证成功")); // as its WebView loads it
        ((ViewGroup) home.findViewById(R.id.home_tab)).getChildAt(3).performClick(); // the Mine tab reloads my info
        // Only after the Mine tab reloads does MyInfo carry the ID number entered in the form.
        assertTrue(Host.runUntil(home, 5000, () -> "11010119900101001X".equals(MyInfo.get().getRealName1().getRealID())));
        // A fresh security screen reads the reloaded MyInfo and answers the certification click
        // with a toast instead of starting the form.
        Host.launch(new Intent(home, AccountSecureActivity.class)).findViewById(R.id.rl_certification).performClick();
        assertEquals("已认证", Host.toast());
    }

    @Test
    public void permissionRowsShowTheirStateAndOpenSettingsAndPolicies() {
        // Only the camera permission is granted, so the camera row and the microphone row show the
        // two different states.
        shadowOf(APP).grantPermissions(android.Manifest.permission.CAMERA);
        Activity secure = Host.launch(new Intent(APP, AccountSecureActivity.class));
        secure.findViewById(R.id.rl_private_setting).performClick();
        Activity rows = Host.next();
        // Each row is an included layout, so permission_isOn is looked up inside the row's own
        // view to tell the rows apart.
        assertEquals("已开启", ((TextView) rows.findViewById(R.id.ps_camera).findViewById(R.id.permission_isOn)).getText().toString());
        TextView mic = rows.findViewById(R.id.ps_voice).findViewById(R.id.permission_isOn);
        assertEquals("去设置", mic.getText().toString());
        // Clicking 去设置 must start the system's app-details settings screen.
        mic.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(APP).getNextStartedActivity().getAction());
        TextView info = rows.findViewById(R.id.ps_voice).findViewById(R.id.permission_info);
        // The info text is a Spanned, and its last ClickableSpan is taken as the policy link.
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        // The span is triggered through onClick directly, with the TextView as the clicked view.
        links[links.length - 1].onClick(info);
        assertTrue(startedUrl().endsWith("/event/PrivacyPolicy/microPolicy.html"));
    }
}
