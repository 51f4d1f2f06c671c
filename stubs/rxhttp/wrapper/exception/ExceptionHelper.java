// Stand-in for the RxHttp library (not served by the registry): checks the HTTP status before a body is read.
package rxhttp.wrapper.exception;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** Returns the body of a successful response; an HTTP error status or a missing body throws. */
    public static ResponseBody throwIfFatal(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message() + " " + response.request().url());
        }
        return body;
    }
}
