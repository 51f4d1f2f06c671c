/*
 * Sets up RxHttp globally with an OkHttp client using 15-second connect, read and write timeouts,
 * plus a hook that adds key and token headers to each request. It then offers GET and
 * multipart-upload helpers that parse the body into a JSONObject through JsonObjectParser. Call
 * configure before requesting, because the timeouts and headers come only from what it installs.
 * requestWithCallback runs a GET with results on the main thread and compares the response's
 * "code" field with an expected code. A match goes to onSuccess, a mismatch goes to onFailure, and
 * transport or parse errors go to onError.
 */
package app.network

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.jetbrains.annotations.NotNull
import org.json.JSONObject
import rxhttp.RxHttp
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.Param
import store.UserPreUtils

object HttpHelper {

    /**
     * 全局配置请求
     */
    fun configure() {
        RxHttpPlugins.setDebug(false)
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        RxHttpPlugins.init(builder.build())

        // The hook runs as each request is assembled, so the key and token are read from
        // UserPreUtils per request rather than once at configure time.
        RxHttpPlugins.setOnParamAssembly { addHeaders(it) }
    }

    /**
     * 添加请求头
     */
    private fun addHeaders(it: Param<*>): Param<*>  {
        return it.addHeader("key", UserPreUtils.getKey())
            .addHeader("token", UserPreUtils.getIMToken())
    }

    //region 请求数据
    @NotNull
    @JvmStatic
    @JvmOverloads
    fun getJson(
        @NotNull url: String,
        @NotNull map: MutableMap<String, Any> = mutableMapOf()
    ): Observable<JSONObject> {
        // There is no observeOn here, unlike getJsonOnMain, so results are emitted on whichever
        // thread produces them.
        return RxHttp.get(url)
            .addAll(map)
            .asParser(JsonObjectParser())
    }

    @NotNull
    @JvmStatic
    @JvmOverloads
    fun getJsonOnMain(
        @NotNull url: String,
        @NotNull map: Map<String, Any> = mutableMapOf()
    ): Observable<JSONObject> {
        return RxHttp.get(url)
            .addAll(map)
            .asParser(JsonObjectParser())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    @JvmOverloads
    fun requestWithCallback(
        @NotNull url: String,
        @NotNull code: String = "1",
        @NotNull map: MutableMap<String, Any> = mutableMapOf(),
        @NotNull listener: ResultCallback
    ) {

        // With the default code "1", a reply counts as success only when its code field reads "1".
        getJsonOnMain(url, map)
            .subscribe({ dispatchResult(code, listener, it) }, { dispatchError(listener, it) })
    }

    /**
     * 处理返回结果
     */
    private fun dispatchResult(
        callCode: String,
        listener: ResultCallback,
        json: JSONObject
    ) {
        // optString turns numbers into strings and gives "" when the field is missing. For
        // example, {"code":1} yields "1", which matches the default and goes to onSuccess, while a
        // missing code yields "" and goes to onFailure.
        val code = json.optString("code")
        if (callCode == code) {
            listener.onSuccess(json)
        } else {
            // A missing msg field is passed on as "".
            listener.onFailure(code, json.optString("msg"))
        }
    }

    /**
     * 处理网络请求或解析错误
     */
    private fun dispatchError(
        listener: ResultCallback,
        error: Throwable
    ) {
        listener.onError(error)
    }
    //endregion 请求数据

    //region 上传文件
    /**
     * 上传文件
     */
    @JvmStatic
    fun uploadFile(
        url: String,
        name: String,
        fileName: String,
        body: File
    ): Observable<JSONObject> {
        // Posts a multipart form with a single file part, and the parsed reply is delivered on the
        // main thread.
        return RxHttp.postForm(url)
            .addFile(name, fileName, body)
            .asParser(JsonObjectParser())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region 网络结果回调
    interface ResultCallback {
        /**
         * 请求成功
         */
        @NotNull
        fun onSuccess(json: JSONObject)

        /**
         * 请求失败（code错误）
         */
        @NotNull
        fun onFailure(code: String, msg: String)

        /**
         * 请求异常
         */
        @NotNull
        fun onError(throwable: Throwable)
    }
    //endregion
}
