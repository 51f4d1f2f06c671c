/*
 * Publishes connectivity changes as NetState values through a single shared LiveData. A
 * connectivity broadcast receiver is registered while the LiveData has active observers. Each
 * broadcast compares the new state with the static netState, which starts at 4 for wifi, to flag
 * an interruption or a recovery. The receiver then posts to the instance from getInstance and
 * updates AppConfig.isNetConnected. It also disconnects or re-resolves the socket through
 * MainSocketCenter, and reloads stored config in the background when online.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

import entity.NetState;

import socket.MainSocketCenter;

import store.BaseConfig;

import ui.global.AppConfig;
import ui.global.AppStatus;

/**
 * 观察网络环境，由 {@link NetworkReceiver} 对网络环境状态进行监听
 */
public class NetworkStateLiveData extends LiveData<NetState> {

    private static final String TAG = "m";
    private Context context;
    private NetworkReceiver receiver;
    private final IntentFilter filter;

    //初始化netState=4，4为wifi
    public static int netState = 4;
    private static NetworkStateLiveData instance;

    /**
     * Only stores the context and builds the receiver and a filter for the connectivity-change
     * action. Nothing is registered until onActive runs.
     */
    public NetworkStateLiveData(Context paramContext) {
        this.context = paramContext;
        this.receiver = new NetworkStateLiveData.NetworkReceiver();
        this.filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    protected void onActive() {
        super.onActive();
        Logger.logInfo(TAG, "onActive:");
        // Registers through AppStatus.instance rather than the stored context. LiveData calls
        // onActive and onInactive in pairs, so the receiver is registered only while observers are
        // active, and onInactive must unregister it on the same object.
        AppStatus.instance.registerReceiver(this.receiver, this.filter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        Logger.logInfo(TAG, "onInactive: ");
        AppStatus.instance.unregisterReceiver(this.receiver);
    }

    /**
     * Returns the shared instance, creating it on the first non-null context and replacing its
     * stored context with each later non-null one. A null context just returns whatever exists,
     * which is null before the first creation.
     */
    public static NetworkStateLiveData getInstance(Context paramContext) {
        if (paramContext != null) {
            if (instance == null) {
                instance = new NetworkStateLiveData(paramContext);
            }
            if (instance.context != paramContext) {
                instance.context = paramContext;
            }
        }
        return instance;
    }

    private static class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetState netState = new NetState();
            NetworkInfo localNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // An absent active network, or one that is not connected, is handled as offline.
            if ((localNetworkInfo != null) && localNetworkInfo.isConnected()) {
                int netType = localNetworkInfo.getType();
                // Recovery is flagged only when the previous static state was -1. Repeated
                // connected broadcasts therefore do not raise it again.
                if (NetworkStateLiveData.netState < 0) {
                    netState.isNetRecover = true;
                }
                netState.isNetInterrupt = false;
                AppConfig.isNetConnected = true;
                // Types 1 and 0 are the ConnectivityManager wifi and mobile constants. Any other
                // connected type keeps NetState's default state and leaves the static netState
                // unchanged.
                if (netType == 1) {
                    // wifi
                    netState.state = 4;
                    NetworkStateLiveData.netState = 4;
                } else if (netType == 0) {
                    netState.state = 3;
                    NetworkStateLiveData.netState = 3;
                }
            } else {
                // Interruption is flagged only when the previous state was positive. Because
                // netState starts at 4, a first broadcast while offline also counts as an
                // interruption.
                if (NetworkStateLiveData.netState > 0) {
                    netState.isNetInterrupt = true;
                }
                netState.isNetRecover = false;
                netState.state = -1;
                NetworkStateLiveData.netState = -1;
                AppConfig.isNetConnected = false;
            }

            // postValue hands the value to the main thread, so observers receive it
            // asynchronously. If posts come in quick succession, only the latest may be seen.
            // getInstance also swaps in the broadcast's context.
            NetworkStateLiveData.getInstance(context).postValue(netState);

            // At most one socket action happens per broadcast. An interruption calls
            // connectSocketState(false), and only a recovery calls parseIp(null).
            if (netState.isNetInterrupt) {
                MainSocketCenter.get().connectSocketState(false);
            } else if (netState.isNetRecover) {
                MainSocketCenter.get().parseIp(null);
            }

            // BaseConfig.getSPInfo runs on the AppStatus executor instead of inside the broadcast
            // callback. It runs only for a positive state, such as 3 or 4 set above.
            if (netState.state > 0) {
                AppStatus.getExecutor().execute(() -> AppConfig.spInfo = BaseConfig.getSPInfo());
            }

        }


    }


}
