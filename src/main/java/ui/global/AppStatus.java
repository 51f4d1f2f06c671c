/*
 * Sets up the app: a shared thread pool and lifecycle callbacks that feed ActivityStack and the
 * foreground flag. In the main process only, it loads package, channel, log and new-day data into
 * AppConfig, configures HttpHelper and BaseConfig, installs the HTTP cache and Fresco, and starts
 * the consent-gated SDKs if consent is already stored; otherwise they wait for an initSdks call.
 * Other processes only get a WebView data directory suffix on Android 9 and later. exitApp shuts
 * down the pool, cancels notifications and kills the process.
 */
package ui.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.android.walle.WalleChannelReader;
import com.mob.MobSDK;
import com.opensource.svgaplayer.SVGAParser;
import com.renqiqu.live.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.PrivacyStore;

import socket.MainSocketCenter;

import store.BaseConfig;
import store.BasePreUtils;

import app.net.Logger;
import app.net.AppCounter;
import app.network.HttpHelper;

public class AppStatus extends Application {
    public static Application instance;
    public static boolean isDebug;
    public static ExecutorService executor;
    /**
     * Counts started activities that have not stopped yet; going from 0 to 1 marks the app as
     * foreground, and dropping to 0 or below marks it as background.
     */
    public int activeCount = 0;
    public static boolean isInitialized;

    public static void exitApp() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        AppCounter.sendEvent(6);
        ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        Process.killProcess(Process.myPid());
        ActivityStack.finishAll();
        MainSocketCenter.get().onDestroy();
    }

    /**
     * Creates the pool lazily, so it works again after exitApp set it to null.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public static void initSdks() {
        Logger.log("initMacSDK");
        PrivacyStore.sdkInitialized = true;
        MobSDK.submitPolicyGrantResult(true, null);
        Fresco.initialize(instance);
        AppCounter.sendEvent(1);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before classes in secondary dex files load, which is why this
        // happens in attachBaseContext and not in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        AppStatus.instance = this;
        registerLifecycle();
        // Application.onCreate runs in every process of the app; the full setup runs only where
        // the process name equals the package name, that is, in the main process.
        if (getPackageName().equals(getCurrentProcessName())) {
            BasePreUtils.init(this);
            try {
                AppConfig.appName = getString(R.string.app_name);
                AppConfig.packageName = getPackageName();
                PackageInfo packageInfo = getPackageManager().getPackageInfo(AppConfig.packageName, 0);
                AppConfig.versionName = packageInfo.versionName;
                AppConfig.versionCode = packageInfo.versionCode;
                //读取渠道号
                AppConfig.channel = WalleChannelReader.getChannel(this, AppConfig.channel);
                AppConfig.loadWriteLogFlag();
                Log.e("渠道", "：" + AppConfig.channel);
                AppConfig.checkNewDay();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            HttpHelper.INSTANCE.configure();
            BaseConfig.initConfigJson();
            initAppComponents();
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                // Since Android 9, processes may not share one WebView data directory, so each
                // other process gets a suffix based on its own name.
                WebView.setDataDirectorySuffix(getCurrentProcessName());
            }
        }
    }

    /**
     * 获取当前进程名字
     */
    private String getCurrentProcessName() {
        int pid = Process.myPid();  // 获取正在运行的pid
        ActivityManager activityManager = (ActivityManager)
                instance.getSystemService(ACTIVITY_SERVICE);
        // Returns null when no running entry has this pid; onCreate then treats the process as not
        // the main one.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * app的组件的初始化动作
     */
    private void initAppComponents() {
        //安装http缓存
        installHttpCache();
        Fresco.initialize(instance);
        // Consent-gated SDKs start here only when agreement was stored on an earlier run.
        if (PrivacyStore.isAgreed()) {
            initSdks();
        }
    }

    /**
     * 安装http缓存
     */
    private void installHttpCache() {
        try {
            SVGAParser.Companion.shareParser().init(this);
            // A 128 MiB cache in the svg_http folder under the app cache directory;
            // HttpResponseCache applies to HttpURLConnection requests across the app.
            HttpResponseCache.install(new File(getCacheDir(), "svg_http"),
                    128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册app生命周期
     */
    private void registerLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // ActivityStack.addActivity ignores an activity that is already listed.
                ActivityStack.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
                // 表示app展示在前台
                ActivityStack.setCurrentActivity(activity);
                if (activeCount == 1) {
                    // 表示从后台进入到前台
                    AppConfig.isAppForeground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeCount--;
                if (activeCount <= 0) {
                    AppConfig.isAppForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.removeActivity(activity);
            }
        });
    }
}
