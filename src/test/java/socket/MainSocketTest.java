/*
 * Checks the main socket and its worker. A frame arriving in two writes after a too-short header
 * must reach subscribers as one MainEvent, and a platform login reply must store the account
 * fields it carries. Each refusal code must clear the stored login and carry a reason. Heard
 * collects the MainEvents posted on the default EventBus between the @Before registration and the
 * @After unregistration.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renqiqu.live.R;

import event.LoginEvent;
import event.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.Host;
import host.HostApp;
import store.UserPreUtils;

/** The main connection's frames as they come off the wire, and what a login reply stores or reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MainSocketTest {
    public static class Heard {
        /**
         * A CopyOnWriteArrayList because the receive thread adds events while the test thread
         * polls and reads them.
         */
        final List<MainEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(MainEvent event) {
            events.add(event);
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void listen() {
        // The start's requests read the stored login on their threads: a read between clearUser's steps caches it again.
        assertTrue(Host.startRefreshed());
        EventBus.getDefault().register(heard);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void frameSplitAcrossReadsIsJoinedAfterAShortHeaderIsDropped() throws Exception {
        byte[] json = "{\"ret\":1}".getBytes(StandardCharsets.UTF_8);
        // The length counts the header, so with the 9-byte JSON the first int is nBufferLen + 9.
        int len = Struct.AVHeaderNew.nBufferLen + json.length;
        byte[] frame = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN).putInt(len).putInt(15728642)
                .position(Struct.AVHeaderNew.nBufferLen).put(json).array();
        // A 16-byte block declaring a total length of only 8; the single event asserted at the end
        // shows it produced none.
        byte[] shortHeader = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(8).putInt(15728642).array();
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            MainSocket socket = new MainSocket();
            socket.connectServer("127.0.0.1", peer.getLocalPort());
            try (Socket s = peer.accept()) {
                socket.startReceiveThread();
                OutputStream out = s.getOutputStream();
                out.write(shortHeader);
                // Only 20 bytes of the real frame go out first and the rest follows after 300 ms,
                // so the receiver must join two reads into one frame.
                out.write(frame, 0, 20);
                out.flush();
                Thread.sleep(300);
                out.write(frame, 20, len - 20);
                out.flush();
                // Polls up to 50 times at 100 ms for the first event, then waits 300 ms more so a
                // stray second event would also be counted.
                for (int i = 0; i < 50 && heard.events.isEmpty(); i++) Thread.sleep(100);
                Thread.sleep(300);
            }
            socket.closeSocket();
        }
        assertEquals(1, heard.events.size());
        assertEquals(15728642, heard.events.get(0).action);
        assertEquals(1, heard.events.get(0).result);
    }

    @Test
    public void platformLoginStoresTheAccountTheServerGives() {
        // A platform-style login is saved first; the assertions expect the reply's id, pwd, Token,
        // Idx and Hide to replace it.
        UserPreUtils.saveLoginInfo("wx_unionid", "wx_token", "");
        new MainSocketWorker().parseLoginInfo("{\"ret\":0,\"Idx\":\"88\",\"AllData\":{\"AcctT\":3,\"idxDDV\":\"1001\","
                + "\"id\":\"1001\",\"pwd\":\"secret\",\"Token\":\"tk\",\"Hide\":1}}");
        assertEquals(1, heard.events.get(0).result);
        assertEquals("1001", UserPreUtils.getAccount());
        assertEquals("secret", UserPreUtils.getUserPws());
        assertEquals("tk", UserPreUtils.getToken());
        assertEquals("88", UserPreUtils.getUserIdxPlat());
        assertTrue(UserPreUtils.getHide());
    }

    @Test
    public void refusalsClearTheUserAndNameTheirReason() {
        int[] codes = {-1, -3, -4, -9};
        // A zero id means no string resource is named; for -9 the server's BlockReason text is
        // expected instead.
        int[] reasons = {R.string.login_error1, R.string.login_error3, R.string.login_error4, 0};
        for (int i = 0; i < codes.length; i++) {
            UserPreUtils.saveLoginInfo("1001", "123456", "stored");
            new MainSocketWorker().parseLoginInfo("{\"ret\":" + codes[i] + ",\"BlockReason\":\"banned until May\"}");
            LoginEvent event = (LoginEvent) heard.events.get(i);
            assertEquals(codes[i], event.result);
            assertEquals(reasons[i], event.errorReasonStringIds);
            assertEquals(reasons[i] == 0 ? "banned until May" : null, event.errorReason);
            assertEquals("", UserPreUtils.getToken());
            assertEquals("", UserPreUtils.getAccount());
        }
    }
}
