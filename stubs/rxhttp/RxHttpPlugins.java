// Stand-in for the RxHttp library (not served by the registry): global client, debug flag and per-request hook.
package rxhttp;

import io.reactivex.rxjava3.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static OkHttpClient client;
    private static boolean debug;
    private static Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient okClient) {
        client = okClient;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Runs on every request just before it is sent. */
    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onAssembly) {
        onParamAssembly = onAssembly;
    }

    static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    static Param<?> onParamAssembly(Param<?> param) throws Throwable {
        return onParamAssembly == null ? param : onParamAssembly.apply(param);
    }
}
