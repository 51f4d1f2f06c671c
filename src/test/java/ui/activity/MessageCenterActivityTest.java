/*
 * Writes one conversation straight into the app's SQLite database, as a list row plus its full
 * body, and then walks the UI over it. The list must show the sender, and tapping the row opens
 * the conversation and clears its unread count. Each of the three links in the body must start the
 * expected screen. The body is a JSON array whose "v" texts are Base64 of UTF-8. Its "a" fields
 * are a URL or the keyword BindID, and only the loopback link is expected to get a token.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.prefs.MessageDao;
import host.Host;
import host.HostApp;
import store.MyInfo;

/** Jobs 65 (conversation list) and 66 (read a conversation, follow its link), over rows stored as the app stores them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MessageCenterActivityTest {
    /**
     * Application context, shared by the database calls, the DAO and Robolectric's record of
     * started activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void storedConversationIsListedOpenedMarkedReadAndItsLinksOpenTheWebPageAndTheRealNameForm() {
        Activity home = Host.loggedInHome("1001");
        // Waits for the profile to load, then drains the queue of started intents. After that,
        // each later getNextStartedActivity returns only what the conversation screen starts.
        Host.runUntil(home, 5000, () -> "Tester".equals(MyInfo.get().getNickName()));
        while (shadowOf(app).getNextStartedActivity() != null) ;
        MessageDao.getInstance(app).deleteAllForUser(1001); // the app's own helper creates its tables
        // NO_WRAP keeps each Base64 text on one line, with no newline inside the JSON string.
        String body = "[{\"t\":1,\"v\":\"" + Base64.encodeToString("点此领奖".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                + "\",\"a\":\"http://127.0.0.1/event/prize.html\"},{\"t\":1,\"v\":\""
                + Base64.encodeToString("去实名".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\",\"a\":\"BindID\"},{\"t\":1,\"v\":\""
                + Base64.encodeToString("看新闻".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\",\"a\":\"http://news.example/today.html\"}]";
        SQLiteDatabase db = app.openOrCreateDatabase("happy88.db", 0, null);
        // unread is set to 2, so the later check that reads 0 proves that opening the conversation
        // cleared it. The content column holds the first link's text.
        db.execSQL("insert into message_center(from_id,from_name,from_head,user_id,content,time,unread) values(?,?,?,?,?,?,?)",
                new Object[]{9, "官方通知", "", 1001, "点此领奖", 1000L, 2});
        // The full body is stored under the same from_id 9 and user_id 1001 as the list row, so it
        // belongs to that conversation.
        db.execSQL("insert into message_center_content(from_id,from_name,from_head,user_id,content,time) values(?,?,?,?,?,?)",
                new Object[]{9, "官方通知", "", 1001, body, 1000L});
        db.close();

        Activity list = Host.launch(new Intent(app, MessageCenterActivity.class));
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("官方通知"));
        // The matched text view is not clickable itself. The loop climbs its parents to the first
        // clickable view, which is the list row.
        View row = Host.withText(list.getWindow().getDecorView(), "官方通知");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // Runs the tasks pending on the main looper, so the click's activity start is carried out
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity talk = Host.next();
        assertEquals(MessageCenterContentActivity.class, talk.getClass());
        // Read back through the app's DAO, the row's unread count must have gone from 2 to 0.
        assertEquals(0, MessageDao.getInstance(app).getMessageType(9, 1001).getUnread());
        Host.withText(talk.getWindow().getDecorView(), "点此领奖").performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        // Only the prefix is checked. The token's value is not, only that it follows as a query
        // parameter.
        assertTrue(web.getStringExtra("webUrl").startsWith("http://127.0.0.1/event/prize.html?token="));
        Host.withText(talk.getWindow().getDecorView(), "看新闻").performClick(); // another site gets no token
        assertEquals("http://news.example/today.html", shadowOf(app).getNextStartedActivity().getStringExtra("webUrl"));
        Host.withText(talk.getWindow().getDecorView(), "去实名").performClick(); // my phone is bound: on to the real-name form
        assertEquals(RealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
