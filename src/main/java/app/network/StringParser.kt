package app.network

import h.K
import java.io.IOException
import java.lang.reflect.Type
import k.a.e.e_2
import k.a.f.d_2
import k.a.i.a_2
import rxhttp.wrapper.utils.h_2
import store.AppResponse

open class StringParser : a_2<String>() {
    @Throws(IOException::class)
    override fun a(response: K): String {
        val type: Type = e_2.a(AppResponse::class.java, String::class.java)
        val data = h_2.a(response, type) as AppResponse<String>
        // A non-1 code throws d_2 with the code as a string.
        if (data.code != 1) throw d_2(data.code.toString(), data.msg, response)
        // On success the server msg is the result, not data. A null msg becomes "".
        return data.msg ?: ""
    }
}
