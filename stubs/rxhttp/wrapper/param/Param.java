// Stand-in for the RxHttp library (not served by the registry): the parameters, headers and files of one request.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public class Param<P extends Param<P>> {
    private final String url;
    private final String method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final List<Object[]> files = new ArrayList<>();

    public Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * putAll keeps one value per key, so a key added again replaces its earlier value, unlike the
     * library's form params, which keep both pairs.
     */
    public P addAll(Map<String, ?> map) {
        params.putAll(map);
        return (P) this;
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public P addFile(String key, String fileName, File file) {
        files.add(new Object[]{key, fileName, file});
        return (P) this;
    }

    /** GET sends the parameters in the query; POST as a form, multipart when files are added. */
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        // Any method other than GET is sent as POST here, whatever method string the constructor
        // was given, unlike the library, which builds PUT, PATCH and DELETE requests as well.
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Object[] f : files) {
                multipart.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create((File) f[2], MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }
}
