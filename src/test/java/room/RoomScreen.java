package room;

import static org.junit.Assert.*;

import android.app.Activity;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import host.Host;

import org.robolectric.shadows.ShadowToast;

import server.StandIn;

import store.MyInfo;
import store.RoomInfo;

import store.UserPreUtils;
import ui.activity.HomeActivity;
import ui.activity.SplashActivity;
import ui.view.animation.bullet.BaseBulletView;

/** A user in a live room: the stored login 1001 reached the hall and tapped the first hot room. */
class RoomScreen {
    Activity screen;

    /** Splash -> home with the stored login 1001, then a tap on the first hot room of the hall. */
    RoomActivity enter() {
        hall();
        Host.row(screen.getWindow().getDecorView(), "Lily's room").performClick();
        assertTrue("room", Host.runUntil(screen, 5000, () -> follow() instanceof RoomActivity));
        assertTrue("user list", Host.runUntil(screen, 5000, () -> RoomInfo.getUser(1001) != null && MyInfo.get().getCrystal() > 0));
        return (RoomActivity) screen;
    }

    /** Splash -> home with the stored login 1001, where the hall shows its hot rooms. */
    void hall() {
        UserPreUtils.saveLoginInfo("1001", "123456", "stored");
        screen = Host.launch(new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
        assertTrue("home", Host.runUntil(screen, 15000, () -> follow() instanceof HomeActivity));
        assertTrue("hall rooms", Host.runUntil(screen, 10000, () -> shows("Lily's room")));
    }

    Activity follow() {
        Activity next = Host.next();
        if (next != null) screen = next;
        return screen;
    }

    boolean shows(String part) {
        for (String t : Host.texts(screen.getWindow().getDecorView())) if (t.contains(part)) return true;
        return false;
    }

    /** The dialog fragments showing, also those of child fragment managers (the room's components use them). */
    List<DialogFragment> dialogs() {
        List<DialogFragment> out = new ArrayList<>();
        dialogs(((FragmentActivity) screen).getSupportFragmentManager(), out);
        return out;
    }

    private static void dialogs(androidx.fragment.app.FragmentManager fm, List<DialogFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) out.add((DialogFragment) f);
            if (f.isAdded()) dialogs(f.getChildFragmentManager(), out);
        }
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    String toast() {
        idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    /** Whether a line of the public chat list holds this text. */
    boolean chatShows(String part) {
        for (Object m : chat()) if (((entity.ChatMessageBean) m).getContent().contains(part)) return true;
        return false;
    }

    /** The lines of the public chat list. */
    List<?> chat() {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    View view(int id) {
        for (DialogFragment d : dialogs()) {
            View v = d.getDialog().getWindow().getDecorView().findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return screen.findViewById(id);
    }

    DialogFragment dialog(Class<?> cls) {
        for (DialogFragment d : dialogs()) if (cls.isInstance(d)) return d;
        return null;
    }

    boolean dialogShows(String part) {
        for (DialogFragment d : dialogs())
            for (String t : Host.texts(d.getDialog().getWindow().getDecorView())) if (t.contains(part)) return true;
        return false;
    }

    /** Sends a small horn from the chat send dialog; true when its bullet shows over the room. */
    boolean horn(String text) {
        view(R.id.chat_txt_sendBtn).performClick();
        idle();
        view(R.id.chat_trumpet_small).performClick();
        idle(); // the tab's debouncing listener takes no second click before the looper runs
        ((android.widget.EditText) view(R.id.chat_edit)).setText(text);
        view(R.id.send).performClick();
        return Host.runUntil(screen, 4000, () -> bullet(text) != null);
    }

    /** The bullet over the room that shows this text, or null. */
    BaseBulletView bullet(String text) {
        View v = find(screen.findViewById(R.id.bullet_layout), text);
        while (v != null && !(v instanceof BaseBulletView)) v = (View) v.getParent();
        return (BaseBulletView) v;
    }

    /** Another user's app over its own socket: enters the room with 582 (password 123456); closing it leaves. */
    static Socket visitor(int user, int room) throws IOException {
        byte[] enter = new byte[80];
        System.arraycopy(String.valueOf(user).getBytes(), 0, enter, 0, 4);
        System.arraycopy("123456".getBytes(), 0, enter, 20, 6);
        System.arraycopy(String.valueOf(room).getBytes(), 0, enter, 60, 4);
        Socket s = new Socket(InetAddress.getLoopbackAddress(), StandIn.socketPort);
        send(s, 582, enter);
        return s;
    }

    static void send(Socket s, int cmd, byte[] body) throws IOException {
        s.getOutputStream().write(ByteBuffer.allocate(16 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(16 + body.length).putInt(cmd).putLong(0).put(body).array());
    }

    void idle() {
        Host.runUntil(screen, 400, () -> false);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
