/*
 * Starts the room screen for a chosen live room. Each entry path ends in enterRoom, which records
 * the room and the optional room list. If the device is offline it shows a no-network dialog and
 * stops; otherwise it publishes both into RoomConfig and launches RoomActivity. enterRoomById
 * first fetches the room detail over HTTP.
 */
package room;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renqiqu.live.R;

import entity.LiveRoomInfo;

import java.util.List;

import app.net.AppCounter;
import app.net.NetworkUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import org.json.JSONObject;

import store.RoomConfig;

import ui.dialog.CommonDialogDf;

public class RoomJoiner {

    private FragmentActivity activity;
    private LiveRoomInfo selectedRoom = null;
    List<LiveRoomInfo> roomList;

    public RoomJoiner(FragmentActivity activity) {
        this.activity = activity;
    }

    public void enterRoom(LiveRoomInfo room, List<LiveRoomInfo> list) {
        // A null room is ignored, and the previously stored room and list stay.
        if (room == null) {
            return;
        }
        selectedRoom = room;
        roomList = list;
        // The room and list are stored before this check, so an offline attempt still replaces
        // them.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            CommonDialogDf.create(activity.getString(R.string.notNetworking)).show(activity.getSupportFragmentManager());
            return;
        }
        startRoomActivity(false);
    }

    public void enterRoomWithoutList(LiveRoomInfo info) {
        enterRoom(info, null);
    }

    public void enterRoomById(int roomid) {
        // The room is entered only when the response has a data object. A request error is only
        // printed, and nothing is entered.
        HttpHelper
                .getJsonOnMain(ServerUrls.getRoomDetailUrl(roomid))
                .subscribe((JSONObject json) -> {
                    if (ServerUrls.getDataObject(json) != null) {
                        LiveRoomInfo room = new Gson().fromJson(ServerUrls.getDataObject(json).toString(), LiveRoomInfo.class);
                        enterRoom(room, null);
                    }
                }, Throwable::printStackTrace);
    }

    private void startRoomActivity(boolean replay) {
        // The enter-room counter goes out and room params and anchor list are set before the
        // activity starts, so the room screen finds them already in place.
        AppCounter.sendEvent(5);
        RoomConfig.initParams(replay, selectedRoom);
        RoomConfig.anchorList = roomList;
        launchIntent(new Intent(activity, RoomActivity.class));
    }

    /**
     * The single point where the room intent is started, and it is protected so a subclass can
     * override it.
     */
    protected void launchIntent(Intent intent) {
        activity.startActivity(intent);
    }

}
