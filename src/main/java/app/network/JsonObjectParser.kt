package app.network

import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import rxhttp.wrapper.exception.ExceptionHelper
import rxhttp.wrapper.parse.AbstractParser
import org.json.JSONException
import org.json.JSONObject
import rxhttp.wrapper.utils.LogUtil

class JsonObjectParser : AbstractParser<JSONObject>() {
    @Throws(IOException::class, JSONException::class)
    override fun onParse(response: Response): JSONObject {
        val body: ResponseBody = ExceptionHelper.throwIfFatal(response)
        // Parsing happens inside try so LogUtil.log always runs on the response, even when the body is
        // not valid JSON.
        try {
            return JSONObject(body.string())
        } finally {
            LogUtil.log(response, null)
        }
    }
}
