/*
 * Runs a live room screen. onCreate calls initRoom, which refuses restored state by relaunching
 * the app; otherwise it marks the room open, clears RoomInfo, follows network changes to pause or
 * resume videos, registers on EventBus and builds the views, layer fragment and video component.
 * RoomEvent actions drive login success, forced exit, room switching and chat prompts. leaveRoom
 * undoes that setup, and switchRoom calls it and then reruns initRoom(null) once RoomConfig holds
 * the new room.
 */
package room;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.renqiqu.live.R;

import entity.ChatMessageBean;
import entity.LiveRoomInfo;

import event.ChatEvent;
import event.RoomEvent;

import app.network.HttpHelper;
import app.net.EmptyUtils;
import app.net.Logger;
import app.net.NetworkStateLiveData;
import app.net.ServerUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.view.RoomSlideVerticalView;

import socket.MainSocketCenter;

import store.RoomConfig;
import store.RoomInfo;

import ui.base.BaseActivity;
import ui.base.BaseFragment;
import ui.activity.WebActivity;
import ui.dialog.CommonDialogDf;
import ui.dialog.DialogCallback;
import ui.util.DisplayUtils;
import ui.util.ToastUtils;

public class RoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initViews and nulled by leaveRoom, so it is null while switchRoom waits for room
     * details; every user checks for null.
     */
    private VideoListComponent videoComponent;


    private ImageView closeB;
    private RoomLayerFragment layerF;
    private RoomSlideVerticalView slideView;


    /**
     * The layer is released first so its components drop their event subscriptions;
     * commitAllowingStateLoss lets the removal run from onDestroy, when state may already be
     * saved, without an exception.
     */
    private void removeLayerFragment() {
        if (layerF != null) {
            layerF.release();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(layerF);
            ft.commitAllowingStateLoss();
            layerF = null;
        }
    }

    private void initRoom(Bundle savedInstanceState) {
        // A non-null bundle means the system recreated this activity; instead of rebuilding the
        // room it shows an error toast, starts the app's launch intent with CLEAR_TOP and
        // finishes.
        if (savedInstanceState != null) {
            Logger.debug(tag, "roomdev savedInstanceState is not null");
            ToastUtils.showResource(R.string.room_init_exception);
            Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (mainIntent != null) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(mainIntent);
            finish();
            return;
        }
        // onDestroy reads this flag to decide whether leaveRoom still has to run; leaveRoom sets
        // it back to false.
        RoomConfig.roomIsOpen = true;
        RoomInfo.clear();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮

        setContentView(R.layout.activity_room);

        //网络监听
        NetworkStateLiveData.getInstance(this).removeObservers(this);
        NetworkStateLiveData.getInstance(this).observe(this, netState -> {
            Logger.info(tag, "onChanged: netState=" + netState);
            if (netState == null) {
                return;
            }
            if (netState.isNetRecover) { // 网络恢复的时候播放视频
                if (videoComponent != null) {
                    videoComponent.resumeVideos();
                }
            } else if (netState.isNetInterrupt) {
                if (videoComponent != null) {
                    videoComponent.pauseVideos();
                }
            }
        });


        // EventBus rejects registering the same subscriber twice; leaveRoom unregisters, so each
        // initRoom after a switch registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The enter packet goes out from the layer once its components have subscribed.
        initViews();

    }


    /**
     * removeLayerFragment nulls layerF, so after a switch a fresh fragment is created; the isAdded
     * check keeps an attached one from being added twice.
     */
    private void addLayerFragment() {
        if (layerF == null) {
            layerF = new RoomLayerFragment();
        }
        if (!layerF.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.view_widgets, layerF);
            ft.commit();
        }
    }

    private void exitRoom() {
        leaveRoom(false);
        finish();
    }

    private void initViews() {
        closeB = findViewById(R.id.room_close);
        closeB.setOnClickListener(this);
        addLayerFragment();
        slideView = findViewById(R.id.view_root);
        slideView.setAnchors(RoomConfig.anchorList);
        // Sliding to another anchor switches with message type 104 and passes the anchor as the
        // room info, so no server fetch is needed.
        slideView.setOnSlideListener(anchor -> {
            switchRoom(104, anchor.Roomid, anchor);
        });
        this.videoComponent = new VideoListComponent(this, (ViewGroup) findViewById(R.id.live_video), getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_close:
                if (!closing) {
                    exitRoom();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setTransparentStatusBar(getWindow());
        initRoom(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Logger.debug(tag, "onDestroy");

        if (RoomConfig.roomIsOpen) {
            leaveRoom(false);
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Actions: 100 room login succeeded; 101 forced exit with the reason text in objects[0]; 102
     * switch, with objects[0] the message type, objects[1] the room id and objects[2] an optional
     * LiveRoomInfo; 122 a ChatMessageBean to show. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent event) {
        if (event == null) {
            return;
        }
        Logger.info(tag, "onEvent RoomEvent " + Integer.toHexString(event.action));

        switch (event.action) {
            case 100:
                slideView.setLoginRoomSuccess(true);
                onLoginSuccess();
                break;
            case 101:
                // The room closes when the user answers the dialog, so the reason is read first.
                CommonDialogDf exitDialog = CommonDialogDf.create((String) event.objects[0]);
                exitDialog.setListener(new DialogCallback() {
                    @Override
                    public void onCancel() {
                        exitRoom();
                    }

                    @Override
                    public void onConfirm() {
                        exitRoom();
                    }
                });
                // Not cancelable, so the only way out is a button, and both buttons call exitRoom.
                exitDialog.setCancelable(false);
                exitDialog.show(getSupportFragmentManager());
                break;
            case 102:
                int msgType = (int) event.objects[0];
                int roomId = (int) event.objects[1];
                LiveRoomInfo roomInfo = null;
                if (event.objects[2] != null) {
                    roomInfo = (LiveRoomInfo) event.objects[2];
                }
                switchRoom(msgType, roomId, roomInfo);
                break;
            case 122:
                handleChatMessage((ChatMessageBean) event.objects[0]);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event leaves the room; repeats from a held key and any press
        // while closing go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!closing) {
                exitRoom();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order: the socket leaves the room, shared RoomInfo is cleared, the video component and layer
     * fragment drop their subscriptions, then this activity unregisters. With dismiss true and the
     * user as anchor, room package 131095 goes out before leaving; the overlay fragment is removed
     * only when dismiss is false.
     */
    private void leaveRoom(boolean dismiss) {
        RoomConfig.roomIsOpen = false;
        if (RoomConfig.isAnchor && dismiss) {
            MainSocketCenter.get().sendRoomPackage(131095);
        }
        MainSocketCenter.get().leaveRoom();
        RoomInfo.clear();
        if (this.videoComponent != null) {
            this.videoComponent.unregisterEvents();
            this.videoComponent = null;
        }

        removeLayerFragment();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (!dismiss && overlayFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(overlayFragment);
            ft.commitAllowingStateLoss();
            overlayFragment = null;
        }
    }


    private BaseFragment overlayFragment;
    private boolean closing;


    /**
     * Example: roomId 0, or the id already in RoomConfig.roomId, returns at once. Otherwise the
     * current room is left first; a given roomInfo starts the new room synchronously, else the
     * room detail JSON is fetched and its data object parsed into LiveRoomInfo. initRoom runs only
     * when that data object exists; failures are only printed.
     */
    private void switchRoom(int msgType, int roomId, LiveRoomInfo roomInfo) {
        if (roomId <= 0 || roomId == RoomConfig.roomId) {
            return;
        }
        leaveRoom(false);
        if (roomInfo != null) {
            RoomConfig.initParams(false, roomInfo);
            initRoom(null);
        } else {
            String url = ServerUrls.getRoomDetailUrl(roomId);
            HttpHelper.getJsonOnMain(url).subscribe(json -> {
                if (ServerUrls.getDataObject(json) != null) {
                    LiveRoomInfo info = new Gson().fromJson(ServerUrls.getDataObject(json).toString(), LiveRoomInfo.class);
                    RoomConfig.initParams(false, info);
                    initRoom(null);
                }
            }, Throwable::printStackTrace);
        }
    }

    /**
     * 处理 ChatMessage：nType 为 1 时弹出确认框，否则作为系统消息发出
     */
    private void handleChatMessage(ChatMessageBean msg) {
        if (msg.getNType() == 1) {
            String snOK = null, snCancel = null;
            if (msg.getOnOK() == 1) {
                snOK = getString(R.string.ok);
            }
            if (msg.getCancel() == 1) {
                snCancel = getString(R.string.cancel);
            }
            CommonDialogDf dialogDf = CommonDialogDf.create(null, msg.getSzContent(), snOK, snCancel);
            dialogDf.setListener(new ChatConfirmListener(this, msg, dialogDf));
            dialogDf.show(getSupportFragmentManager());
        } else {
            //send message
            EventBus.getDefault().post(new ChatEvent(120, new ChatMessageBean(msg.getSzContent(), 3)));
        }
    }

    /**
     * Called from ChatConfirmListener.onConfirm. The web page opens only for a non-empty URL, with
     * parameters appended by ServerUrls.appendParamsWithCheck and the current room id passed
     * along; the dialog is dismissed either way.
     */
    public void openLinkAndDismiss(final ChatMessageBean cmb, CommonDialogDf dialogDf) {
        if (EmptyUtils.isNotEmpty(cmb.getSzUrl())) {
            Intent intent = new Intent(RoomActivity.this, WebActivity.class);
            intent.putExtra("type", "phone");
            intent.putExtra("weburl", ServerUrls.appendParamsWithCheck(cmb.getSzUrl()));
            intent.putExtra("roomidx", RoomConfig.roomId);
            intent.putExtra("webtitle", getString(R.string.app_name));
            startActivity(intent);
        }
        dialogDf.dismiss();
    }

    public void onLoginSuccess(){}

}
