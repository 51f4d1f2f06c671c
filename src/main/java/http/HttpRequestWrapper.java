package http;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/** The request as create() returns it; adds downloading to a file. */
public class HttpRequestWrapper extends HttpRequest {

    HttpRequestWrapper(String url) {
        super(url);
    }

    /** Saves the body to path and emits path. */
    public Observable<String> download(String path) {
        return Observable.fromCallable(() -> {
            try (Response response = call(); InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(path))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return path;
        }).subscribeOn(Schedulers.io());
    }
}
