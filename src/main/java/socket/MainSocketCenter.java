/*
 * Keeps one shared connection to the main server: it resolves the server host from config, builds
 * an ordered list of candidate addresses in ips, and connects through a MainSocket, moving to
 * other addresses after failures. parseIp fills the list and calls connect, which picks serverIp
 * from connectCount and connectIpIndex; connectSocketState, changeServer and two timers drive the
 * retries. After onEvent receives action 66117 it starts heartbeats and logs in, and after a login
 * reply it sends the events that were queued in sendPackages while offline. State is shared by the
 * UI thread, AppStatus.executor tasks and Timer threads.
 */
package socket;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.renqiqu.live.R;

import event.LoginEvent;
import event.MainEvent;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.net.AppCounter;
import app.net.EmptyUtils;
import app.net.Logger;
import app.net.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import store.BaseConfig;
import store.MyInfo;
import store.RoomConfig;
import store.UserPreUtils;

import ui.LoadingHelper;
import ui.activity.LoginActivity;
import ui.global.ActivityStack;
import ui.global.AppConfig;
import ui.global.AppStatus;
import ui.util.ToastUtils;

/**
 * Singleton: get() returns the single instance created when the class loads.
 */
public class MainSocketCenter {
    private static final String TAG = MainSocketCenter.class.getSimpleName();
    private MainSocket mSocket;
    private static final MainSocketCenter instance = new MainSocketCenter();

    private Activity mActivity;
    private String server;
    /**
     * Address used when parseIp skips DNS in debug mode, or kept when a lookup fails.
     */
    private String serverIp = "203.0.113.10";
    private int serverPort = 9002;
    private boolean isSocketConnecting;
    /**
     * Attempts since the last successful verification; connect moves to the next address on every
     * second attempt, and action 66117 resets it to 0.
     */
    private int connectCount = 0;
    /**
     * Index into ips of the address in use.
     */
    private int connectIpIndex = 0;

    /**
     * Set when checkTokenBack treats the user as logged in without sending a login.
     */
    private boolean isParseLogin;

    /**
     * Events queued while the socket is not ready; they are sent in FIFO order by setLoginBack or
     * after a login reply.
     */
    private ArrayList<MainEvent> sendPackages = new ArrayList<>();

    /**
     * The one pending retry timer, shared by delayConnect and changeServerLate; null when none is
     * pending.
     */
    private Timer delayTimer;
    private boolean isConnectError = false;

    /**
     * Synchronized because parseIp clears and refills it on an executor thread while changeServer
     * and the timers read it.
     */
    List<String> ips = Collections.synchronizedList(new ArrayList<String>());
    int index = -1;

    private MainSocketCenter() {
        if (mSocket == null) mSocket = new MainSocket();
    }

    public static MainSocketCenter get() {
        return instance;
    }

    /*
     * 解析ip地址
     * */
    public void parseIp(Activity activity) {
        // A null activity keeps the stored one, so later calls can pass null.
        if (activity != null && activity != mActivity) mActivity = activity;
        // Without a network nothing is scheduled; a later call must retry.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) return;
        // Debug builds connect straight to the current serverIp and serverPort without a lookup.
        if (AppStatus.isDebug) {
            connect();
            return;
        }
        // The DNS lookup blocks, so it runs on the executor instead of the caller's thread.
        AppStatus.executor.execute(() -> {
            Logger.info(TAG, "parseIp.");
            JSONObject json = BaseConfig.getConfig().optJSONObject("DLInfo");
            Logger.info(TAG, "json: " + json);
            if (json != null) {
                server = json.optString("Trans");
                serverPort = NetworkUtils.optIntValue(json, "HappyPort");
                Logger.info(TAG, "server: " + server);
            }

            // Fallbacks apply when the config lacks a host or gives a port of 0 or less.
            if (TextUtils.isEmpty(server)) {
                server = "proxy.example";
            }
            if (serverPort <= 0) {
                serverPort = 9002;
            }
            // If the lookup throws, serverIp keeps its previous value and only isConnectError
            // records the failure.
            try {
                InetAddress inetAddress = InetAddress.getByName(server);
                if (inetAddress != null) serverIp = inetAddress.getHostAddress();
                isConnectError = false;
            } catch (Exception e) {
                isConnectError = true;
            }
            Logger.info(TAG, "serverIp: " + serverIp + ", serverPort: " + serverPort);
            // The list is rebuilt as the resolved address first, then the addresses from Iplist.
            ips.clear();
            if (!TextUtils.isEmpty(serverIp)) ips.add(serverIp);
            if (json != null) parseIPArray(json, serverIp, "Iplist", false);
            Logger.info(TAG, "ips: " + ips.toString());
            // Only reached when serverIp is empty, so the first listed address becomes the one to
            // connect to.
            if (TextUtils.isEmpty(serverIp) && !ips.isEmpty()) {
                connectIpIndex = 0;
                serverIp = ips.get(connectIpIndex); // 设置第一条服务器ip
            }
            if (mSocket != null) {
                connect();
            }
        });
    }

    /**
     * Walks two levels: field "Iplist" holds objects, and each object's "ip" array holds address
     * strings. Objects whose text contains preferIp have their addresses inserted at position 1,
     * right after the resolved address, so they are tried next; the rest are appended, and
     * duplicates are skipped. Inserting at 1 is only done when preferIp is non-empty, and then it
     * is already in the list, so position 1 is valid. Preferred a then b ends as [server, b, a].
     */
    private void parseIPArray(JSONObject jsonObject, String preferIp, String field, boolean isIPStart) {
        JSONArray array = jsonObject.optJSONArray(field);
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                if (field.equals("ip")) {
                    String ip = array.optString(i);
                    if (!ips.contains(ip)) {
                        if (isIPStart) {
                            ips.add(1, ip);
                        } else {
                            ips.add(ip);
                        }
                    }
                } else {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        boolean hasIp = !TextUtils.isEmpty(preferIp) && object.toString().contains(preferIp);
                        parseIPArray(object, preferIp, "ip", hasIp);
                    }
                }
            }
        }
    }

    /**
     * Chooses the address for this attempt and asks the socket to connect; any exception is only
     * logged.
     */
    private void connect() {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            Logger.info(TAG, "notNetworking - connect");
            mActivity.runOnUiThread(() -> ToastUtils.showResource(R.string.notNetworking));
            return;
        }
        try {
            // 从index=0开始轮询
            if (!ips.isEmpty() && connectIpIndex >= ips.size()) {
                Logger.error(TAG, "连接服务器轮巡一遍失败");
                delayConnect();
                return;
            }
            // Cancels a pending retry so that two attempts do not overlap.
            if (delayTimer != null) {
                stopTimer();
            }
            // With no address yet, parseIp resolves one and calls connect again.
            if (TextUtils.isEmpty(serverIp)) {
                parseIp(mActivity);
                return;
            }
            if (mSocket != null && mSocket.isConnecting()) mSocket.stopServer();
            Logger.info(TAG, "connect " + connectCount);
            // 若IP列表不会空，则每隔一次改变一次IP
            if (!ips.isEmpty() && connectCount > 0 && connectCount % 2 == 0) {
                connectIpIndex = connectCount / 2;
                if (connectIpIndex >= ips.size()) {
                    connectIpIndex = 0;
                    connectCount = 0;
                }
                serverIp = ips.get(connectIpIndex);
            }
            connectCount++;
            mSocket.connectServer(serverIp, serverPort);
        } catch (Exception e) {
            Logger.error(TAG, "connect error");
            Logger.printError(e);
        }
    }

    /**
     * Moves to the next address, wrapping to the first, and reconnects; debug builds reconnect to
     * the same address.
     */
    public void changeServer() {
        // With no parsed address list, re-parse with the stored activity, or with the current one
        // when none has been stored yet.
        if (isNotPareIp()) {
            if (mActivity == null) {
                Activity activity = ActivityStack.getCurrentActivity();
                if (activity != null) parseIp(activity);
                else ToastUtils.show("服务器连接失败");
            } else parseIp(mActivity);
            return;
        }
        // 正式服切换服务器
        if (!AppStatus.isDebug) {
            synchronized (ips) {
                connectIpIndex++;
                if (!ips.isEmpty() && connectIpIndex >= ips.size()) {
                    connectIpIndex = 0;
                }
                // The list is locked while read, since parseIp clears it on a worker thread; if it
                // is empty here, the current address is kept.
                if (!ips.isEmpty()) serverIp = ips.get(connectIpIndex);
            }
        }
        connect();
    }

    /**
     * On success the receive thread and verification start on the UI thread, which needs a stored
     * activity; on failure the socket is stopped and, while a network is available, a server
     * switch follows one second later.
     */
    public void connectSocketState(boolean isConnected) {
        if (isConnected) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSocket != null) {
                            mSocket.startReceiveThread();
                            mSocket.verify(serverIp);
                        }
                    }
                });
            }
        } else {
            isSocketConnecting = false;
            if (mSocket != null) mSocket.stopServer();
            if (NetworkUtils.isNetworkAvailable(mActivity)) changeServerLate();
        }
    }

    /**
     * Replaces any pending timer with a one-second delayed changeServer.
     */
    private void changeServerLate() {
        stopTimer();
        isTimerRun = false;
        delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                delayTimer = null;
                // Skips the switch if verification succeeded during the delay.
                if (isSocketConnecting) return;
                Logger.info(TAG, "延时切换服务器");
                changeServer();
            }
        }, 1000);
    }

    /**
     * Sends the stored account and password as action 100 with result 66118, then starts the login
     * timeout.
     */
    private void autoLogin() {
        mSocket.sendPackage(new LoginEvent(100, 66118,
                0, UserPreUtils.getAccount(), UserPreUtils.getUserPws()));
        // 每次鉴权完进行登录，启动登录等待超时
        checkLoginBack();
    }

    /**
     * True when no login wait is running or a reply has arrived; false while a wait is running.
     */
    boolean isLoginCheckBack = true;
    boolean isIMCheckBack;

    private void checkLoginBack() {
        Logger.info(TAG, "checkLoginBack " + isLoginCheckBack);
        // Only one login wait can run at a time.
        if (!isLoginCheckBack) return;
        AppStatus.executor.execute(() -> {
            int count = 0;
            isLoginCheckBack = false;
            // Polls at most 19 times with 200 ms sleeps, about 3.8 seconds, before giving up.
            while (!isLoginCheckBack && ++count < 20) {
                Logger.info(TAG, "count = " + count);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Logger.info(TAG, "sleep end isLoginCheckBack = " + isLoginCheckBack);
            // No reply in time: the flag is reset for the next wait, the server is switched and a
            // toast is shown.
            if (!isLoginCheckBack) {
                isLoginCheckBack = true;
                changeServer();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.showResource(R.string.sever_not_line));
                }
            }
        });
    }

    /**
     * Waits about 3.8 seconds for isIMCheckBack. If it is still false, missing credentials open
     * LoginActivity; otherwise a new day triggers autoLogin and any other day marks the login as
     * done without sending one.
     */
    private void checkTokenBack() {
        isIMCheckBack = false;
        AppStatus.executor.execute(() -> {
            int count = 0;
            while (!isIMCheckBack && ++count < 20) {
                Logger.info(TAG, "count = " + count);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Logger.info(TAG, "isIMCheckBack = " + isIMCheckBack);
            if (!isIMCheckBack && mActivity != null) {
                mActivity.runOnUiThread(() -> {
                    if (TextUtils.isEmpty(UserPreUtils.getUserId()) || TextUtils.isEmpty(UserPreUtils.getAccount()) ||
                            TextUtils.isEmpty(UserPreUtils.getUserPws())) {
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    } else {
                        if (AppConfig.isNewDay) autoLogin();
                        else {
                            isParseLogin = true;
                            setLoginSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends both waits. With the flag set it refreshes the user info, asks to rejoin an open room,
     * and sends queued events until the queue empties or the socket stops connecting, which leaves
     * the rest queued.
     */
    private void setLoginBack(boolean isSendRoomPackage) {
        Logger.info(TAG, "login back " + isSendRoomPackage);
        isLoginCheckBack = true;
        isIMCheckBack = true;
        if (isSendRoomPackage) {
            MyInfo.get().updateMyInfo(null);
            // 如果房间连接断开了自动重连
            if (RoomConfig.roomIsOpen) {
                mSocket.sendPackage(new MainEvent(100, 536871494));
            }
            // send queued packages only while the socket stays connected
            while (!sendPackages.isEmpty() && mSocket != null && mSocket.isConnecting()) {
                mSocket.sendPackage(sendPackages.remove(0));
            }
        }
    }

    public void enterRoom(Activity activity) {
        if (mSocket != null && mSocket.isConnecting()) mSocket.enterRoom(activity);
    }

    /**
     * After this the socket is null, so the methods that check mSocket for null do nothing.
     */
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        if (mSocket != null) {
            mSocket.closeSocket();
            mSocket = null;
        }
        stopTimer();
    }

    public void leaveRoom() {
        if (mSocket != null && mSocket.isConnecting()) mSocket.leaveRoom();
    }

    /**
     * Updates the stored activity and dispatches by action. Action 100 is sent only after
     * verification and is queued otherwise. 66117 marks verification, resets the attempt count,
     * logs in if a token is stored and starts heartbeats. 66119 and 15728642 count as login
     * replies.
     */
    public void onEvent(Activity activity, MainEvent event) {
        if (event == null) return;
        if (activity != null) mActivity = activity;
        switch (event.action) {
            case 100:
                Logger.info(TAG, "ACTION_SEND : " + isSocketConnecting);
                if (mSocket != null && isSocketConnecting) {
                    mSocket.sendPackage(event);
                    if (event.result == 66118) {
                        checkLoginBack();
                    }
                } else sendPackages.add(event);
                break;
            case 66117:
                Logger.error(TAG, "验证包 " + mSocket);
                isSocketConnecting = true;
                connectCount = 0;
                if (!TextUtils.isEmpty(UserPreUtils.getToken())) autoLogin();
                if (mSocket != null) mSocket.startHeartSend();
                break;
            case 66119:
            case 15728642:
                isLoginCheckBack = true;
                isIMCheckBack = true;
                // 如果房间连接断开了自动重连
                if (RoomConfig.roomIsOpen) {
                    // The room action depends on LoadingHelper's room state.
                    mSocket.sendPackage(new MainEvent(100,
                            LoadingHelper.isInRoom() || !LoadingHelper.isOpen ? 536871494 : 582));
                }
                // new Handler() binds to the calling thread's Looper, so this case must run on a
                // thread that has one; the queue is sent one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // send queued packages only while the socket stays connected
                        while (!sendPackages.isEmpty() && mSocket != null && mSocket.isConnecting()) {
                            mSocket.sendPackage(sendPackages.remove(0));
                        }
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Returns true when the last DNS lookup failed.
     */
    public boolean getConnectStatus() {
        return isConnectError;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerIp3Text() {
        if (TextUtils.isEmpty(serverIp)) return "null";
        int length = serverIp.length();
        if (length > 3) return serverIp.substring(length - 3, length);
        return "null";
    }

    /**
     * Does nothing while a timer is pending; after five seconds it restarts the rotation from the
     * first address with a zeroed count.
     */
    private void delayConnect() {
        if (delayTimer != null) return;
        Logger.info(TAG, "启动延时");
        isTimerRun = false;
        delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.info(TAG, "延时连接服务器");
                // Marks the task as started, so stopTimer only drops the reference instead of
                // cancelling.
                isTimerRun = true;
                connectCount = 0;
                delayTimer = null;
                if (!ips.isEmpty()) {
                    connectIpIndex = 0;
                    serverIp = ips.get(connectIpIndex);
                }
                connect();
            }
        }, 5000);
    }

    private boolean isTimerRun;

    /**
     * Cancels only a timer whose task has not started, and always clears the reference.
     */
    private void stopTimer() {
        Logger.info(TAG, "取消延时");
        if (delayTimer != null) {
            if (!isTimerRun)
                delayTimer.cancel();
            delayTimer = null;
        }
    }

    /**
     * True while no address list has been parsed; changeServer then re-runs parseIp.
     */
    public boolean isNotPareIp() {
        return EmptyUtils.isEmptyCollection(ips);
    }

    public boolean isParseLogin() {
        return isParseLogin;
    }

    public boolean isSocketConnecting() {
        Logger.info(TAG, "isSocketConnecting " + isSocketConnecting);
        return isSocketConnecting;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Marks the user as logged in, keeps the first launch time, then sends the room and queued
     * packages through setLoginBack.
     */
    public void setLoginSuccess() {
        AppConfig.loggedIn = true;
        AppCounter.sendEvent(4);
        if (AppConfig.launchTime <= 0) AppConfig.launchTime = System.currentTimeMillis();
        AppConfig.hide = UserPreUtils.getHide();
        setLoginBack(true);
    }

    /**
     * Sends now while connected, otherwise queues an action-100 event for the next login reply.
     */
    public void sendRoomPackage(int action) {
        if (mSocket != null && mSocket.isConnecting()) mSocket.sendRoomPackage(action);
        else sendPackages.add(new MainEvent(100, action));
    }

    /**
     * Neither checks the connection nor queues, and requires mSocket to be non-null.
     */
    public void sendLoginEvent(LoginEvent loginEvent) {
        mSocket.sendPackage(new MainEvent(100, 66118, loginEvent));
    }

    public void sendRoomPackage(MainEvent event) {
        if (mSocket != null && mSocket.isConnecting()) mSocket.sendRoomPackage(event);
        else sendPackages.add(event);
    }
}
