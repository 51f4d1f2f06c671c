/*
 * Builds GET requests fluently. get and create format the URL and return an HttpRequestWrapper,
 * addParam collects query parameters in insertion order, and toUrl merges them into the URL. call
 * runs the request synchronously on the shared client and fails on any unsuccessful status. body
 * reads the text and parse unwraps AppResponse, while the as methods run these on the io scheduler
 * and deliver on the main thread.
 */
package http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import store.AppResponse;
import store.UserPreUtils;

/**
 * A GET request on OkHttp. Parameters go into the query; every request carries the key and token
 * headers. Typed results unwrap the {code,msg,data} envelope; results arrive on the main thread.
 */
public class HttpRequest {
    /**
     * One client is shared by every request, so they share its connection pool, with a 15-second
     * limit on each of connect, read and write.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private final String url;
    /**
     * A key added twice keeps its first position but the last value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest get(String url, Object... formatArgs) {
        return create(url, formatArgs);
    }

    public static HttpRequest create(String url, Object... formatArgs) {
        // Formats only when arguments are given, so a URL containing % with no arguments is used
        // as written; get("%s/list", host) fills in the host.
        return new HttpRequestWrapper(formatArgs.length > 0 ? String.format(url, formatArgs) : url);
    }

    public HttpRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String toUrl() {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL. A query already in the
        // URL is kept, and the parameters are appended encoded, with a null value becoming "null".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }

    Response call() throws IOException {
        // The key and token are read from UserPreUtils each time a request is sent.
        Request request = new Request.Builder().url(toUrl())
                .header("key", UserPreUtils.getKey())
                .header("token", UserPreUtils.getIMToken())
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The caller gets no response to close on failure, so it is closed here before
            // throwing.
            response.close();
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        return response;
    }

    public String body() throws IOException {
        try (Response response = call()) {
            // string() reads the whole body, and try-with-resources then closes the response.
            return response.body().string();
        }
    }

    /** The envelope's data as dataType; code 1 with data is the only success. */
    public <T> T parse(Type dataType) throws IOException {
        // parse(User.class) reads the text as AppResponse<User>.
        AppResponse<T> response = new Gson().fromJson(body(),
                TypeToken.getParameterized(AppResponse.class, dataType).getType());
        // {"code":0,"msg":"x"} throws IOException("x"), and code 1 without data throws with that
        // reply's msg.
        if (response == null || response.getCode() != 1 || response.getData() == null) {
            throw new IOException(response == null ? "empty response" : response.getMsg());
        }
        return response.getData();
    }

    public Observable<String> asString() {
        // fromCallable defers the request until subscription, so each subscriber sends its own
        // request.
        return Observable.fromCallable(this::body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> asJSONObject() {
        // A body that is not a JSON object reaches onError as a JSONException from the map.
        return asString().map(JSONObject::new);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> this.<T>parse(type)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<List<T>> asList(Class<T> type) {
        // The element type is rebuilt at runtime so Gson can fill a List of type.
        return Observable.fromCallable(() -> this.<List<T>>parse(TypeToken.getParameterized(List.class, type).getType()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
