/*
 * Tests WebActivity and its "jsAndroid" bridge: the recharge form posted from a VIP prompt, links
 * handed to other apps, bridge calls that open screens, store a phone or end the process, and the
 * share dialog. Each test opens a WebActivity with a "webUrl" extra and reads what it started
 * through started, which idles the main looper first so posted work runs. The recharge test also
 * replays the posted form on the StandIn server to check the page the user would see.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import app.net.ServerUrls;
import host.Host;
import host.HostApp;
import room.dialog.VipDF;
import server.StandIn;
import store.MyInfo;
import store.RoomConfig;
import store.UserPreUtils;
import ui.dialog.ShareDf;
import ui.webView.WebJsInterface;

/** Jobs 56 (recharge), 59 (web page and its jsAndroid bridge), 60 (share a web page). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class WebActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private WebActivity open(String url) {
        // Every page opened here gets the title "T"; none of the tests check it.
        return (WebActivity) Host.launch(new Intent(app, WebActivity.class).putExtra("webUrl", url).putExtra("webTitle", "T"));
    }

    private Intent started() {
        // Idling the main looper first lets work the page posted run before the queue is read; the
        // result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void vipPromptPostsTheRechargeToThePayPageAndHandsPayLinksToThePayApp() {
        UserPreUtils.saveLoginInfo("1001", "123456", "t");
        // The master and room ids set here appear as 2001 and 3001 in the posted form checked
        // below.
        RoomConfig.masterId = 2001;
        RoomConfig.roomId = 3001;
        WebActivity page = open(ServerUrls.baseUrl + "/event/b.html");
        // The VIP prompt is shown over the page, so the pay page is started from inside it.
        new VipDF().showDialog(page.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        Host.dialogs(page).get(0).getView().findViewById(R.id.sure).performClick();
        Intent pay = started();
        String url = pay.getStringExtra("webUrl"), form = pay.getStringExtra("postParam");
        assertTrue(url, url.startsWith(StandIn.baseUrl() + "/tx_h5/userPay/Default.aspx?")); // the config's PayInfo, on this machine
        assertTrue(form, form.startsWith("userid=1001&masterid=2001&agentid=0&roomidx=3001&"));
        // The form is appended to the URL as a query so StandIn renders the same page the POST
        // would; it must name user Tester (1001) and show an unpaid state.
        assertTrue(Host.askStandIn(url.substring(StandIn.baseUrl().length()) + "&" + form).contains("Tester (1001) 余额 100000：未支付"));

        // Launching the pay intent gives a real page whose WebViewClient can be tested.
        WebActivity payPage = (WebActivity) Host.launch(pay);
        assertTrue(Host.texts(payPage.getWindow().getDecorView()).contains("充值"));
        WebView web = payPage.appWebView.getWebView();
        // A pay-scheme link is taken over (true) and passed to another app as ACTION_VIEW with the
        // same URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent out = started();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", out.getDataString());
        // A tel: link is also taken over, yet started returns null, so nothing is opened for it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertNull(started());
    }

    @Test
    public void jsBridgeOpensRankAndTeenPasswordStoresIdPhoneAndExits() {
        WebActivity page = open(ServerUrls.baseUrl + "/event/a.html");
        WebJsInterface js = (WebJsInterface) shadowOf(page.appWebView.getWebView()).getJavascriptInterface("jsAndroid");
        // The rank list is started with position 2 passed through as the "currentPosition" extra;
        // -1 is the default, so a missing extra fails the assert.
        js.goRankList(2);
        Intent rank = started();
        assertEquals(UserGiftRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(2, rank.getIntExtra("currentPosition", -1));
        js.openTeen();
        assertEquals(ui.activity.teenager.TeenPswActivity.class.getName(), started().getComponent().getClassName());
        // The bridge stores the phone in MyInfo and shows a toast only after the looper runs.
        js.getIdPhone("11010119900101001X", "13800000009");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("绑定手机成功", Host.toast());
        assertEquals("13800000009", MyInfo.get().realName1.phoneNum);
        js.exitApp();
        shadowOf(Looper.getMainLooper()).idle();
        // exitApp ends the app's own process, which ShadowProcess records instead of really
        // killing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void sharedPageAndJsShareOpenTheShareDialogForTheirUrl() {
        String url = ServerUrls.baseUrl + "/event/a.html?share=come";
        WebActivity page = open(url);
        // The title bar's right icon opens a share dialog for the page's own URL, query included.
        page.titleBar.getRightIv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, Host.dialogs(page).get(0).getArguments().getString("shareUrl"));

        WebActivity other = open(ServerUrls.baseUrl + "/event/b.html");
        ((WebJsInterface) shadowOf(other.appWebView.getWebView()).getJavascriptInterface("jsAndroid"))
                .share("title", "http://img/x.png", "desc", "http://target/page");
        shadowOf(Looper.getMainLooper()).idle();
        ShareDf share = (ShareDf) Host.dialogs(other).get(0);
        // A bridge share uses the target and image passed in the call, not the URL of the page
        // that made it.
        assertEquals("http://target/page", share.getArguments().getString("shareUrl"));
        assertEquals("http://img/x.png", share.getArguments().getString("shareImg"));
    }
}
