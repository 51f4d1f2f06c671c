// Stand-in for the RxHttp library (not served by the registry): logs a finished request when debug is on.
package rxhttp.wrapper.utils;

import android.util.Log;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(Response response, String body) {
        if (RxHttpPlugins.isDebug()) {
            Log.d("RxHttp", response.request().method() + " " + response.request().url() + " -> " + response.code() + (body == null ? "" : "\n" + body));
        }
    }
}
