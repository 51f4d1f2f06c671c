/*
 * Downloads an update package in the background and then offers it for install. onCreate registers
 * the low-importance channel "1" on Android O and later and puts the service in the foreground
 * with a downloading notification. Each queued intent with a non-empty "url" extra is handled on
 * the IntentService worker thread by downloadApk, which replaces any earlier live.apk in the
 * external cache directory and waits for the download. On success installApk either posts a
 * tap-to-install notification that passes the file path to HomeActivity, or starts the install
 * intent at once.
 */
package service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.renqiqu.live.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;

import app.net.NetworkUtils;
import http.HttpRequest;
import http.HttpRequestWrapper;

import ui.activity.HomeActivity;
import ui.global.AppStatus;
import ui.util.ToastUtils;

public class AutoUpdateApkService extends IntentService {

    private static final String TAG = "AutoUpdateApkService";
    private Handler handler = new Handler();

    public AutoUpdateApkService() {
        super(TAG);
    }

    /**
     * Builds the notification shown while the service runs in the foreground. It uses channel id
     * "1", which onCreate registers on Android O and later.
     */
    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setSmallIcon(R.mipmap.launch);
        builder.setContentTitle("下载通知");
        builder.setContentText("正在下载");
        return builder.build();
    }

    private void downloadApk(String downloadUrl) {

        // A fixed file name means each download writes to the same place. Deleting it first keeps
        // an old or partial file from being reused.
        File localFile = new File(getExternalCacheDir(), "live.apk");

        //判断文件是否存在
        if (localFile.exists()) {
            //先删除之前下载的文件
            localFile.delete();
        }

        // The empty array passes no extra request arguments. The string the download emits is
        // handed to installApk as the path of the file to install.
        HttpRequest request = HttpRequest.create(downloadUrl, new Object[0]);
        ((HttpRequestWrapper) request).download(localFile.getAbsolutePath())
                .observeOn(AndroidSchedulers.mainThread())
                // waits here, so the service stays started until the download ends
                .blockingSubscribe((answer) -> {
                    ToastUtils.show("apk下载完成");
                    installApk(AppStatus.instance, answer);
                }, Throwable::printStackTrace);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "下载服务", NotificationManager.IMPORTANCE_MIN);
            channel.enableVibration(false);
            channel.enableLights(false);
            manager.createNotificationChannel(channel);
        }
        // Uses notification id 100, the same id installApk later posts under, so the finished
        // notice replaces the downloading one.
        startForeground(100, createNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // Intents without a url are ignored. IntentService stops the service by itself once its
        // queue is empty.
        if (!TextUtils.isEmpty(url)) {
            downloadApk(url);
        }
    }


    /**
     * Has two paths. When AppStatus reports the app initialized, it posts a notification whose tap
     * and full-screen intent open HomeActivity with the isInstallApk and installFile extras.
     * Otherwise it asks NetworkUtils for an install intent and starts it right away.
     */
    private void installApk(Context context, String downloadFile) {
        if (AppStatus.isInitialized) {
            Intent installIntent = new Intent(context, HomeActivity.class);
            installIntent.putExtra("isInstallApk", true);
            installIntent.putExtra("installFile", downloadFile);
            // FLAG_UPDATE_CURRENT makes a later download refresh the extras of the existing
            // PendingIntent with request code 0, so it does not keep the old file path.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
            builder.setSmallIcon(R.mipmap.launch);
            builder.setContentTitle("下载完成");
            builder.setContentText("点击安装");
            builder.setAutoCancel(true);
            builder.setPriority(Notification.FLAG_SHOW_LIGHTS);
            builder.setCategory(Notification.CATEGORY_CALL);
            builder.setContentIntent(pendingIntent);
            builder.setFullScreenIntent(pendingIntent, true);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(100, builder.build());
        } else {
            String sInstallPath = downloadFile;
            Intent mInstallIntent = NetworkUtils.getInstallIntent(context, sInstallPath);
            context.startActivity(mInstallIntent);
        }
    }


}
