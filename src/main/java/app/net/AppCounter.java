/*
 * Sends numbered app events to a counter endpoint as HTTP GET requests built from device, app and
 * network details. sendEvent and sendEventWithExtra post a message whose what field is the event
 * type to a handler on a background thread, which is started lazily on first use. CounterHandler
 * then calls reportCounter on that thread, so URLs are built one at a time in posting order.
 */
package app.net;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.net.URLEncoder;

import store.UserPreUtils;

import app.ui.DeviceUtils;
import http.HttpRequest;
import ui.global.AppConfig;
import ui.global.AppStatus;

public class AppCounter {
   private static Handler handler;
   private static HandlerThread handlerThread;
   private static int extraCount;
   private static String extraValue;

   /**
    * Each call creates a new thread and replaces the static handler, so later messages go to the
    * newest thread.
    */
   public static void startCounterThread() {
      handlerThread = new HandlerThread("appcounter");
      handlerThread.start();
      handler = new CounterHandler(handlerThread.getLooper());
   }

   static void reportCounter(Message message) {
      String userId = UserPreUtils.getUserId();
      String deviceId = URLEncoder.encode(DeviceUtils.getDeviceId(AppStatus.instance));
      String channel = AppConfig.channel;
      // Spaces are removed before encoding, so a model such as "Model X 2" becomes "ModelX2".
      String model = URLEncoder.encode(new String(DeviceUtils.getDeviceModel().getBytes()).replace(" ", ""));
      String version = URLEncoder.encode(AppConfig.versionName);
      String systemVersion = URLEncoder.encode(Build.VERSION.RELEASE);
      String brand = URLEncoder.encode(Build.BRAND);
      String network = URLEncoder.encode(String.valueOf(NetworkStateLiveData.netState));
      String networkServer = URLEncoder.encode(String.valueOf(AppConfig.spInfo));
      int type = message.what;
      String url = ServerUrls.getCounterUrl() + "?type=" + type + "&mac=" + deviceId + "&phone=android&canal=" + channel
            + "&series=" + model + "&version=" + version + "&systype=" + systemVersion + "&phonebrand=" + brand
            + "&gpsinfo=&network=" + network + "&networkserver=" + networkServer + "&imei=";
      // Types 3 to 6 carry the user id; type 6 also reports the elapsed time in seconds.
      if (type != 1) {
         if (type != 3 && type != 4 && type != 5) {
            if (type == 6) {
               // Elapsed seconds are floored: a launch time 90500 ms before now gives time=90, and
               // launchTime is then set to zero.
               url = url + "&idx=" + userId + "&time=" + (Long.valueOf(System.currentTimeMillis()) - AppConfig.launchTime) / 1000L;
               AppConfig.launchTime = 0L;
            }
         } else {
            url = url + "&idx=" + userId;
         }
      }

      Logger.info("AppCounter", "" + url);
      HttpRequest.get(url, new Object[0]).asString().subscribe(response -> {
         Logger.info("AppCounter", "" + response);
      }, Throwable::printStackTrace);
   }

   public static void sendEvent(int type) {
      sendEventWithExtra(type, (String)null, 0, (String)null);
   }

   public static void sendEventWithExtra(int type, String value, int count, String payload) {
      if (handler == null) {
         startCounterThread();
      }

      // Only a non-null payload stores value and count and is attached as the message object;
      // otherwise the message carries just the type.
      if (payload != null) {
         extraValue = value;
         extraCount = count;
         handler.obtainMessage(type, payload).sendToTarget();
      } else {
         handler.obtainMessage(type).sendToTarget();
      }

   }
}
