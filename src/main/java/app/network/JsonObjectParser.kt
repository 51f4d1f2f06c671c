package app.network

import h.K
import h.M
import java.io.IOException
import k.a.f.b_2
import k.a.i.a_2
import org.json.JSONException
import org.json.JSONObject
import rxhttp.wrapper.utils.l_2

class JsonObjectParser : a_2<JSONObject>() {
    @Throws(IOException::class, JSONException::class)
    override fun a(response: K): JSONObject {
        val body: M = b_2.a(response)
        // Parsing happens inside try so l_2.a always runs on the response, even when the body is
        // not valid JSON.
        try {
            return JSONObject(body.p())
        } finally {
            l_2.a(response, null)
        }
    }
}
