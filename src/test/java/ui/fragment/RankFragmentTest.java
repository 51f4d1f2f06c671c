/*
 * Opens the home screen's rank tab under Robolectric and checks that its two board tabs each load
 * their own web page, and that a failed board list shows the status view instead. rankTab() clicks
 * the second home tab and runs the main looper's queued tasks, so the fragment is attached before
 * any lookup. loaded() then goes from the "rankFragment" fragment to the page fragment tagged "f"
 * plus its index, and reads the URL that its web view last loaded.
 */
package ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandIn;
import ui.activity.HomeActivity;
import ui.webView.AppWebView;

/** Job 17: the rank tab shows one web board per entry of the rank page list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RankFragmentTest {

    private static Activity rankTab() {
        Activity home = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class));
        ((ViewGroup) home.findViewById(R.id.home_tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String loaded(Activity home, int page) {
        Fragment rank = ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("rankFragment");
        for (Fragment f : rank.getChildFragmentManager().getFragments()) {
            if (f instanceof RankHallTabFragment && ("f" + page).equals(f.getTag())) {
                return shadowOf(((AppWebView) f.requireView().findViewById(R.id.rank_web)).getWebView()).getLastLoadedUrl();
            }
        }
        // Null when no page fragment with that tag exists yet.
        return null;
    }

    @Test
    public void boardsAreTabsAndEachLoadsItsPage() {
        Activity home = rankTab();
        TabLayout tabs = home.findViewById(R.id.rank_tab);
        assertTrue(Host.runUntil(home, 10000, () -> tabs.getTabCount() == 2));
        assertEquals("魅力榜", tabs.getTabAt(0).getText());
        assertEquals("财富榜", tabs.getTabAt(1).getText());
        // String.valueOf turns a null result into "null", so the condition stays false, and does
        // not throw, until page 0 has loaded.
        assertTrue(Host.runUntil(home, 5000, () -> String.valueOf(loaded(home, 0)).endsWith("/Rank/charm.html")));
        tabs.getTabAt(1).select();
        assertTrue(Host.runUntil(home, 5000, () -> String.valueOf(loaded(home, 1)).endsWith("/Rank/wealth.html")));
        assertEquals(View.GONE, home.findViewById(R.id.status_view).getVisibility());
    }

    @Test
    public void aFailedRankListShowsTheStatusView() {
        // StandIn is stopped before the launch, so the very first rank list request fails.
        StandIn.stop();
        Activity home = rankTab();
        assertTrue(Host.runUntil(home, 10000, () -> Host.withText(home.findViewById(R.id.status_view), "暂无数据") != null));
    }
}
