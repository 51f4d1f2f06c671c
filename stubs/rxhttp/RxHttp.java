// Stand-in for the RxHttp library (not served by the registry): builds a request and runs it through OkHttp as an Observable.
package rxhttp;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.util.Map;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {
    private final Param<?> param;

    private RxHttp(Param<?> param) {
        this.param = param;
    }

    public static RxHttp get(String url) {
        return new RxHttp(new Param<>(url, "GET"));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new Param<>(url, "POST"));
    }

    public RxHttp addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttp addFile(String key, String fileName, File file) {
        param.addFile(key, fileName, file);
        return this;
    }

    /** Sends the request on the io scheduler and emits what the parser makes of the response. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.just(param).map(p -> {
            Request request = RxHttpPlugins.onParamAssembly(p).buildRequest();
            try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }
}
