/*
 * Checks how BaseConfig, GiftConfig and FaceConfig are filled. They come from the copy saved in
 * the config preferences, or from the bundled files when those preferences are empty. A saved gift
 * list is merged only where it has entries.
 */
package store;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.net.ServerUrls;

import host.Host;
import host.HostApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import entity.FaceChild;
import server.StandIn;

/** How the base config, the gift list and the faces are read: saved copy first, bundled files as the fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class BaseConfigTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /** The start's refresh (config from the server, then its gift list) has landed, so it saves nothing under a test. */
    @Before
    public void startRefreshLanded() {
        assertTrue(Host.startRefreshed());
    }

    @Test
    public void savedConfigPointsTheAppAtItsServersAndLoadsFaces() {
        assertEquals(StandIn.baseUrl(), ServerUrls.baseUrl);
        assertEquals(StandIn.baseUrl() + "/guest.aspx", ServerUrls.getGuestLoginUrl());
        assertEquals("Come and watch", BaseConfig.getShareText());
        assertEquals("1", BaseConfig.getConfigInfo().SignActivity);
        assertTrue(Host.runUntil(null, 5000, () -> FaceConfig.faceMap.containsKey("F")));
        FaceChild smile = FaceConfig.faceMap.get("F").get(0);
        assertEquals(StandIn.baseUrl() + "/face/smile.png", smile.pic);
        // A face code such as /[F_1] becomes the face's bracketed name, and a platform code such
        // as /[plat_3] is removed.
        assertEquals("hi [smile]!", FaceConfig.filterFace("hi /[F_1]!/[plat_3]"));
        assertEquals("ab", FaceConfig.filterPlat("a/[plat_1]b/[plat_22]"));
    }

    @Test
    public void withNothingSavedTheBundledConfigAndGiftsAreUsed() {
        app.getSharedPreferences("config", 0).edit().clear().commit();
        // checkFlag is set non-zero first, so the later check proves initConfigJson writes it.
        ServerUrls.checkFlag = 5;
        BaseConfig.initConfigJson();
        assertEquals(0, ServerUrls.checkFlag);
        assertEquals("https://live.app.example", ServerUrls.baseUrl);
        assertEquals("https://live.app.example/room/room_app.aspx", BaseConfig.getConfigItemStr("RoomList"));
        assertEquals("玫瑰", GiftConfig.getGiftName(1));
        // An unknown gift index yields an empty name rather than null.
        assertEquals("", GiftConfig.getGiftName(99));
    }

    @Test
    public void aSavedGiftListReplacesTheListsOnlyWhereItHasEntries() throws Exception {
        // An empty ghead array and a two-item list; the asserts expect the two items to replace
        // the gift list while the bundled heads are kept.
        app.getSharedPreferences("config", 0).edit().putString("gift_data", new JSONObject()
                .put("ghead", new org.json.JSONArray())
                .put("item", new org.json.JSONArray("[{\"index\":\"x\",\"itemname\":\"bad\"},{\"index\":\"7\",\"itemname\":\"星\",\"SvgaUrl\":\"a.svga\"}]"))
                .toString()).commit();
        BaseConfig.initConfigJson();
        assertEquals("星", GiftConfig.getGiftName(7));
        assertEquals(2, GiftConfig.allGifts.size());
        assertEquals(2, GiftConfig.heads.size()); // the bundled heads stay
    }
}
