/*
 * Feeds hand-built frames straight into RoomSocketWorker.receive and records the RoomEvent and
 * ChatEvent posts it makes. It covers refused and accepted entry results, chat replies that refuse
 * a message, failed gift results, and a user added from an XML list and then removed by id. The
 * test object itself is the EventBus subscriber. events is cleared between groups, so each
 * assertion sees only the frames just sent.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import event.ChatEvent;
import event.RoomEvent;

import host.HostApp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.RoomInfo;

/** How the room worker reads the frames the room server sends (16-byte little-endian header, then the body). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RoomSocketWorkerTest {
    private final List<Object> events = new ArrayList<>();
    private RoomSocketWorker worker;

    @Subscribe
    public void on(RoomEvent e) {
        events.add("room " + e.action);
    }

    @Subscribe
    public void on(ChatEvent e) {
        // A chat event's first object is appended only when it is a String, so a recorded entry
        // looks like "chat 127 <text>".
        events.add("chat " + e.action + (e.objects.length > 0 && e.objects[0] instanceof String ? " " + e.objects[0] : ""));
    }

    private void frame(int cmd, byte[] body) {
        // The first little-endian int is the whole frame length and the second the command; the
        // body starts at offset 16.
        ByteBuffer b = ByteBuffer.allocate(16 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(16 + body.length).putInt(cmd);
        CBuffer buf = new CBuffer(0);
        buf.m_buffer = b.position(16).put(body).array();
        Struct.AVHeader head = new Struct.AVHeader();
        head.SetBuffer(buf.m_buffer);
        worker.receive(buf, head);
    }

    /** AVPush: 16 bytes, the JSON length, the JSON. */
    private void push(int cmd, String json) {
        byte[] j = json.getBytes(StandardCharsets.UTF_8);
        // For {"nRetVal":-1} (14 bytes) the body is 16 zero bytes, the length at offset 16, then
        // the JSON: 34 bytes, a 50-byte frame.
        frame(cmd, ByteBuffer.allocate(20 + j.length).order(ByteOrder.LITTLE_ENDIAN).position(16).putInt(j.length).put(j).array());
    }

    /** AVTextTalk: type, 20-byte target, 3-byte szFree, the length, the JSON. */
    private void talk(int type, String free, String json) {
        byte[] j = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(28 + j.length).order(ByteOrder.LITTLE_ENDIAN).put((byte) type);
        // free is written as ASCII from offset 21, so "1" sets the first szFree byte; the length
        // int then sits at 24.
        b.position(21).put(free.getBytes(StandardCharsets.US_ASCII));
        frame(4665, b.position(24).putInt(j.length).put(j).array());
    }

    @Test
    public void framesFromTheRoomServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker = new RoomSocketWorker(activity, null);
        EventBus.getDefault().register(this);
        byte[] result = new byte[144];
        result[0] = 2; // refused: a message, then the room closes
        frame(0x80000220, result);
        assertEquals(1, events.size());
        assertEquals("room 101", events.get(0));
        events.clear();
        result[0] = 1;
        frame(0x80000220, result);
        assertEquals(List.of("room 100", "chat 100"), events);
        events.clear();
        talk(10, "", "{}");
        talk(1, "1", "{}");
        assertEquals(List.of("chat 127 您已被管理员禁言！", "chat 127 当前房间不允许公聊。"), events);
        events.clear();
        push(34706048, "{\"nRetVal\":-1}");
        push(34706048, "{\"nRetVal\":-3}");
        push(34706048, "{\"nRetVal\":-2}");
        push(34706048, "{\"nRetVal\":0}");
        // Four results go in but only three messages are expected, so nRetVal 0 posts no chat
        // event.
        assertEquals(List.of("chat 127 您的币不足，送礼失败！", "chat 127 接收人不在房间，送礼失败！", "chat 127 其他原因，送礼失败！"), events);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RU><UI ID=\"1002\" UNUTF8=\"Vmlld2Vy\" PW=\"\" SX=\"女\" LVS=\"\" INFO=\"0#1#0#0#0#0#0#0#0#1#0#0#0#0#0#2001\"/></RU>";
        byte[] x = xml.getBytes(StandardCharsets.UTF_8);
        frame(576, ByteBuffer.allocate(4 + x.length).order(ByteOrder.LITTLE_ENDIAN).putInt(x.length).put(x).array());
        assertTrue(RoomInfo.getUser(1002) != null);
        byte[] leave = new byte[40];
        // The leaving user's id is written as ASCII digits at the start of a zero-filled 40-byte
        // body.
        leave[0] = '1'; leave[1] = '0'; leave[2] = '0'; leave[3] = '2';
        frame(581, leave);
        assertNull(RoomInfo.getUser(1002));
    }
}
