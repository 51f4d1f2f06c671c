/*
 * Opens the search screen with a stored login and checks both of its parts. The recommendation
 * list fills with two rooms and keeps two after a refresh. On the keyboard search action, the
 * search field refuses an empty id, finds room 3002 and enters it, and shows the empty state for
 * an id with no room.
 */
package ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import host.Host;
import host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.RoomActivity;
import store.RoomConfig;
import store.UserPreUtils;

/** Job 16: random recommendations and the search of a room by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SearchActivityTest {

    @Test
    public void recommendsRoomsFindsARoomByIdAndEntersIt() {
        // A stored login for user 1001 is the only setup. The screen is opened directly, without
        // the splash or home screens.
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        Activity search = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));
        View recommended = search.findViewById(R.id.recom_rv), result = search.findViewById(R.id.result_ry);
        assertTrue(Host.runUntil(search, 10000, () -> Host.withText(recommended, "Lily's room") != null
                && Host.withText(recommended, "Mia's room") != null));
        search.findViewById(R.id.recom_change).performClick();
        // The refresh shows a dialog. Waiting for no dialogs to remain means the refresh has
        // finished before the count is read.
        assertTrue(Host.runUntil(search, 10000, () -> Host.dialogs(search).isEmpty()));
        assertEquals(2, ((RecyclerView) recommended).getAdapter().getItemCount());

        EditText edit = search.findViewById(R.id.search_edit);
        // The field is still empty, so the search must stop at the 请输入id toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.runUntil(search, 2000, () -> "请输入id".equals(Host.toast())));
        edit.setText("3002");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.runUntil(search, 10000, () -> Host.withText(result, "Mia's room") != null));
        // The row must show the room id as well as the room name.
        assertNotNull(Host.withText(result, "3002"));
        // The status view is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.status).getVisibility());
        ((RecyclerView) result).getLayoutManager().findViewByPosition(0).performClick();
        // Tapping the first result starts the room screen, and the check below reads the static
        // roomId it sets.
        assertEquals(RoomActivity.class.getName(), shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3002, RoomConfig.roomId);

        // An id with no room must leave 暂无数据 in the status view instead of results.
        edit.setText("9999");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.runUntil(search, 10000, () -> Host.withText(search.findViewById(R.id.status), "暂无数据") != null));
    }
}
