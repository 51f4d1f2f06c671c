/*
 * Hosts four bottom tabs as fragments, switched by hiding all of them and showing or adding the
 * chosen one in a single transaction. Fragments already held by the fragment manager are reused by
 * tag. onCreate sets up the tabs, the teen-mode check, EventBus and network observers, and the
 * cached screen size. It then handles a pending room join, which onNewIntent repeats for later
 * intents, and the bind-phone prompt. The activity also receives app update callbacks: an update
 * payload opens a forced update dialog, and a store error shows a toast.
 */
package ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.renqiqu.live.R;

import entity.NetState;

import event.MainEvent;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.network.HttpHelper;
import app.net.EmptyUtils;
import app.net.Logger;
import app.net.NetworkStateLiveData;
import app.net.NetworkUtils;
import app.net.ServerUrls;

import org.cocos2dx.utils.Cocos2dxUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.RoomJoiner;

import socket.MainSocketCenter;

import store.RoomConfig;

import ui.base.ExitConfirmActivity;
import ui.activity.teenager.TeenMainActivity;
import ui.activity.teenager.TeenModeManager;
import ui.callback.OnGiftSelectedListener;
import ui.LoadingHelper;
import ui.dialog.BindPhoneDF;
import ui.fragment.ActivityWebFragment;
import ui.fragment.HallFragment;
import ui.fragment.MineFragment;
import ui.fragment.RankFragment;
import ui.global.AppConfig;
import ui.util.DisplayUtils;
import ui.util.ToastUtils;
import ui.view.TabBottomContainer;

/**
 * 首页、排行、活动、我的，四个Tab
 */
public class HomeActivity extends ExitConfirmActivity implements
        OnGiftSelectedListener, CheckUpdateCallBack {

    /**
     * Weak reference to this activity, read back in onUpdateInfo. If it is empty, both the dialog
     * and the log are skipped.
     */
    WeakReference weakActivity = new WeakReference<Activity>(this);
    /**
     * Fallback returned for the status and failcause extras when the update intent lacks them.
     */
    private static int defaultUpdateCode = 12321;

    /**
     * 检查是否需要加入房间
     */
    private void checkJoinRoom(Intent intent) {
        if (intent == null) {
            return;
        }
        //进入房间
        if (AppConfig.needJoinRoom) {
            // The flag is cleared only when a non-zero room id exists, so a later intent can still
            // join if the id is set afterwards. Clearing it before entering keeps the same request
            // from joining twice.
            if (RoomConfig.roomId != 0) {
                AppConfig.needJoinRoom = false;
                new RoomJoiner(this).enterRoomById(RoomConfig.roomId);
            }
        }
    }


    private HallFragment hallFragment;
    private ActivityWebFragment activityFragment;
    private MineFragment mineFragment;
    private RankFragment rankFragment;

    private void showTab(int index) {
        // One transaction hides every fragment created so far and then shows the chosen one, so at
        // most one tab is visible after the commit.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        hideFragment(fm, hallFragment);
        hideFragment(fm, activityFragment);
        hideFragment(fm, mineFragment);
        hideFragment(fm, rankFragment);
        switch (index) {
            case 0:
                // region 首页
                if (null == hallFragment) {
                    // 先从 supportFragmentManager 中查找，找到了就不用重新创建了
                    Fragment liveFragment = getSupportFragmentManager().findFragmentByTag("hallFragment");
                    if (liveFragment != null) {
                        hallFragment = (HallFragment) liveFragment;
                    } else {
                        hallFragment = new HallFragment();
                    }
                }
                showFragment(fm, hallFragment, "hallFragment");
                // endregion
                break;
            case 1:
                // region 排行
                if (null == rankFragment) {
                    Fragment webFragment = getSupportFragmentManager().findFragmentByTag("rankFragment");
                    if (webFragment != null) {
                        rankFragment = (RankFragment) webFragment;
                    } else {
                        rankFragment = new RankFragment();
                    }
                }
                showFragment(fm, rankFragment, "rankFragment");
                // endregion
                break;
            case 2:
                if (null == activityFragment) {
                    Fragment webFragment = getSupportFragmentManager().findFragmentByTag("activityFragment");
                    if (webFragment != null) {
                        activityFragment = (ActivityWebFragment) webFragment;
                    } else {
                        activityFragment = new ActivityWebFragment();
                    }
                }
                showFragment(fm, activityFragment, "activityFragment");
                break;
            case 3:
                if (mineFragment == null) {
                    Fragment userPropertyFragment = getSupportFragmentManager().findFragmentByTag("mineFragment");

                    if (userPropertyFragment != null) {
                        mineFragment = (MineFragment) userPropertyFragment;
                    } else {
                        mineFragment = new MineFragment();
                    }
                }
                showFragment(fm, mineFragment, "mineFragment");
                // Opening tab 3 hides the coin tip that a 301 event reveals.
                showCoinTip(false);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved.
        fm.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction fm, Fragment fragment) {
        if (null == fragment) {
            return;
        }
        fm.hide(fragment);
    }

    private void showFragment(FragmentTransaction fm, Fragment fragment, String tag) {
        if (null == fm) {
            return;
        }
        // An added fragment is only shown. A new one is added to the container with its tag so
        // later findFragmentByTag calls find it.
        if (fragment.isAdded()) {
            fm.show(fragment);
        } else {
            fm.add(R.id.container, fragment, tag);
        }
    }

    ImageView coinTipView;

    private void showCoinTip(boolean show) {
        if (show) {
            // The view is looked up only when first shown, so hiding before any show does nothing.
            if (coinTipView == null) {
                coinTipView = findViewById(R.id.get_coin_tip);
            }
        }
        if (coinTipView != null) {
            // The tip is visible only when show is true and the channel does not contain "9001".
            coinTipView.setVisibility(!show || AppConfig.channel.contains("9001") ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 检查绑定手机号状态
     */
    private void checkBindPhone() {
        // Guest users are never asked to bind a phone.
        if (LoadingHelper.isGuestMode()) {
            return;
        }
        HttpHelper.getJsonOnMain(ServerUrls.getHasBindPhoneUrl()).subscribe(object -> {
            // A reply code of -1 opens the bind-phone dialog. Request errors are only printed.
            if (object != null && object.getInt("code") == -1) {
                new BindPhoneDF().showDialog(getSupportFragmentManager());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * 检查青少年模式
     */
    private void checkTeenMode() {
        // Once the teen info arrives, young mode switches to TeenMainActivity and otherwise the
        // teen dialog is shown. The callback returns null because its type expects a value.
        TeenModeManager.helper.requestTeenInfo(() -> {
            if (TeenModeManager.helper.isYoungMode()) {
                startActivity(new Intent(this, TeenMainActivity.class));
            } else {
                TeenModeManager.helper.showTeenDialog(HomeActivity.this);
            }
            return null;
        });
    }

    //初始化cocos
    private void initCocos() {
        // This runs on every focus change. The context check skips setup once Cocos2dxUtils has a
        // context, and setup adds the cocos frame on top of the window content.
        if (Cocos2dxUtils.getContext() == null) {
            Logger.debug("cocos", "初始化cocos");
            Cocos2dxUtils.getInstance().initCocos2dxView(this);
            FrameLayout content = getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(Cocos2dxUtils.getInstance().getFrameOut());
        }
    }

    private void initTabs() {
        TabBottomContainer container = findViewById(R.id.home_tab);
        container.setmListener(this::showTab);
        showTab(0);
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            boolean isInstallApk = intent.getBooleanExtra("isInstallApk", false);
            String filePath = intent.getStringExtra("installFile");
            // Only an intent flagged isInstallApk with a non-empty installFile path triggers this.
            // The code cancels notification 100 and starts the installer intent built from that
            // path.
            if (isInstallApk && !EmptyUtils.isEmpty(filePath)) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(100);
                Intent installIntent = NetworkUtils.getInstallIntent(this, filePath);
                startActivity(installIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明的状态栏
        DisplayUtils.setTransparentStatusBar(getWindow());
        setContentView(R.layout.activity_home);

        initTabs();

        // JOS客户端初始化
        JosAppsClient appsClient = JosApps.getJosAppsClient(this);
        appsClient.init();

        // Registration is paired with the unregister call in onDestroy, so onEvent stops once the
        // activity is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        MainSocketCenter.get().setActivity(this);

        NetworkStateLiveData.getInstance(this).observe(this, (NetState netState) -> {
            Logger.info(tag, "netState: " + netState);
            if (netState.state == -1) {
                ToastUtils.showResource(R.string.notNetworking);
            }
        });


        checkTeenMode();

        // Screen size is cached once in AppConfig. Real metrics are used so the navigation bar
        // area is included.
        if (AppConfig.screenWidth == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            //获取包含虚拟功能键屏幕的宽和高
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            AppConfig.screenWidth = width;
            AppConfig.screenHeight = height;
        }

        checkJoinRoom(getIntent());
        checkBindPhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {
        if (event == null) {
            return;
        }
        // Action 301 reveals the coin tip. All other actions go to MainSocketCenter along with
        // this activity.
        if (event.action == 301) {
            showCoinTip(true);
        } else {
            MainSocketCenter.get().onEvent(this, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity may carry a pending room join.
        checkJoinRoom(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initCocos();
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
    }

    //---------------------------------------华为平台----------------------------------------

    public void showUpdateDialog(ApkUpgradeInfo info, boolean isForce) {
        JosApps.getAppUpdateClient(this).showUpdateDialog(this, info, isForce);
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            //this 即 Activity 实例
            HomeActivity activity = (HomeActivity) weakActivity.get();
            //查询状态
            int status = intent.getIntExtra("status", defaultUpdateCode);
            //错误码
            int rtnCode = intent.getIntExtra("failcause", defaultUpdateCode);
            //详细错误信息
            String rtnMessage = intent.getStringExtra("failreason");
            //待更新apk信息
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // An ApkUpgradeInfo payload shows a toast and the update dialog with isForce true.
            // Otherwise only the status, failure code and reason are logged.
            if (info instanceof ApkUpgradeInfo && activity != null) {
                //展示版本更新提示框
                String result = "准备升级";
                Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                showUpdateDialog((ApkUpgradeInfo) info, true);
            } else {
                if (activity != null) {
                    Logger.debug("zero", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }
        }
    }

    @Override
    public void onMarketStoreError(int i) {
    }

    @Override
    public void onUpdateStoreError(int i) {
        Toast.makeText(activity, "应用升级发生异常", Toast.LENGTH_SHORT).show();
    }

    //---------------------------------------华为平台----------------------------------------

    @Override
    public void onSelected(int position) {
    }

}
