/*
 * Checks ServerUrls' URL building against values taken from AppConfig and the stored login. It
 * covers the common, checked and pk parameter sets, and root URLs read from a config JSON with
 * fallbacks for missing entries. The tests set ServerUrls' fields directly, so each test sets the
 * ones it relies on.
 */
package app.net;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.json.JSONObject;

import store.UserPreUtils;
import ui.global.AppConfig;

/** The common and signed parameters every request URL carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ServerUrlsTest {

    @Test
    public void commonParamsCarryTheUserTheDailySignAndThePasswordHash() {
        // Stores the login that uid, pwd and idx are read from.
        UserPreUtils.saveLoginInfo("1001", "123456", "t");
        UserPreUtils.setUserId("1001");
        // The sign changes daily: it is the md5 of the upper-cased md5 of the salt plus today's
        // date, upper-cased again.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String sign = CryptoUtil.md5(CryptoUtil.md5("SIGN_SALT_PLACEHOLDER" + day).toUpperCase()).toUpperCase();
        String url = ServerUrls.appendCommonParams("http://h/p");
        // The key value is left unchecked; only the parts around it are asserted.
        assertTrue(url, url.startsWith("http://h/p?uid=1001&pkName=" + AppConfig.packageName + "&version=" + AppConfig.versionName
                + "&type=" + AppConfig.channel + "&udid=MAC&sign=" + sign + "&key="));
        assertTrue(url, url.endsWith("&uidnew=1001&uidxnew=1001&pwd=" + CryptoUtil.md5("123456") + "&isandroid=1&idx=1001"));
        // A URL that already has a query gets '&' instead of '?'.
        assertTrue(ServerUrls.appendCommonParams("http://h/p?a=1").startsWith("http://h/p?a=1&uid=1001&"));
    }

    @Test
    public void checkedParamsCarryTheConfigsCheckFlag() {
        ServerUrls.checkFlag = 1;
        assertEquals("http://h/p?a=1&pkName=" + AppConfig.packageName + "&version=" + AppConfig.versionName + "&type=" + AppConfig.channel
                + "&devicetype=android&isCheck=1", ServerUrls.appendParamsWithCheck("http://h/p?a=1"));
        assertTrue(ServerUrls.appendPkParams("http://h/p").endsWith("?pkname=" + AppConfig.packageName + "&version=" + AppConfig.versionName
                + "&type=" + AppConfig.channel + "&isCheck=1&mobiletype=android"));
        ServerUrls.roomListMode = 0;
        // roomListMode 0 gives isCheck=0 on the room list even though checkFlag is 1.
        assertTrue(ServerUrls.getRoomListUrl().endsWith("&isCheck=0"));
    }

    @Test
    public void rootUrlsComeFromTheConfigWithFallbacks() throws Exception {
        ServerUrls.applyRootUrls(new JSONObject("{\"WebInfo\":\"http://w\",\"MainUrl\":\"https://www.example.org\"}"));
        assertEquals("http://w", ServerUrls.baseUrl);
        assertEquals("http://m.example.org/", ServerUrls.mobileBaseUrl);
        assertTrue(ServerUrls.getRankPageUrl().startsWith("http://w/Rank/RankPage.json?pkName="));
        assertTrue(ServerUrls.getRoomListUrl().startsWith("http://w/room/room_app.aspx?pkName="));
        // Given entries take precedence, and a RoomList with its own query is extended with '&'.
        ServerUrls.applyRootUrls(new JSONObject("{\"WebInfo\":\"http://w\",\"RankPage\":\"http://r/rank.json\",\"RoomList\":\"http://r/rooms?x=1\"}"));
        assertTrue(ServerUrls.getRankPageUrl().startsWith("http://r/rank.json?pkName="));
        assertTrue(ServerUrls.getRoomListUrl().startsWith("http://r/rooms?x=1&pkName="));
        assertEquals(1, ServerUrls.getResultCode(new JSONObject("{\"code\":1}")));
        assertTrue(ServerUrls.hasPositiveField(new JSONObject("{\"data\":{\"favor\":1}}"), "favor"));
        // A field of 0 in data is not positive.
        assertFalse(ServerUrls.hasPositiveField(new JSONObject("{\"data\":{\"favor\":0}}"), "favor"));
    }
}
