/*
 * Runs each counter message on the looper it is given, passes it to AppCounter.reportCounter and
 * logs any exception so that it does not escape the looper thread.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CounterHandler extends Handler {
   CounterHandler(Looper looper) {
      super(looper);
   }

   @Override
   public void handleMessage(Message message) {
      try {
         super.handleMessage(message);
         AppCounter.reportCounter(message);
      } catch (Exception e) {
         Logger.error("AppCounter", e.toString());
      }

   }
}
