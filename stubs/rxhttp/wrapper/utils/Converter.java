// Stand-in for the RxHttp library (not served by the registry): reads a response body as JSON of a given type.
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import rxhttp.wrapper.exception.ExceptionHelper;

public final class Converter {
    private Converter() {
    }

    public static <T> T convert(Response response, Type type) throws IOException {
        String body = ExceptionHelper.throwIfFatal(response).string();
        LogUtil.log(response, body);
        try {
            return GsonUtil.getGson().fromJson(body, type);
        } catch (RuntimeException e) {
            throw new IOException("Bad JSON from " + response.request().url(), e);
        }
    }
}
