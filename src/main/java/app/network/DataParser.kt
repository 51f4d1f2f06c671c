package app.network

import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.`$Gson$Types`
import h.K
import java.io.IOException
import java.lang.reflect.Type
import k.a.e.e_2
import k.a.f.d_2
import k.a.i.a_2
import rxhttp.wrapper.utils.h_2
import store.AppResponse

/**
 * Describe:全局数据解析
 */
open class DataParser<T> : a_2<T> {
    protected constructor() : super()

    /**
     * 解析数据
     * @param type Type
     * @constructor
     */
    constructor(type: Type) : super(type) {
        val t = `$Gson$Preconditions`.checkNotNull(type)
        a = `$Gson$Types`.canonicalize(t)
    }

    /**
     * 解析响应数据
     * @param response Response
     * @return T
     */
    @Throws(IOException::class, NullDataException::class)
    override fun a(response: K): T {
        val type: Type = e_2.a(AppResponse::class.java, a)
        val data = h_2.a(response, type) as AppResponse<T>

        val t = data.data
        // Code 1 is the only success code. Success with a null data field throws NullDataException
        // so callers can tell empty data from a server error.
        if (data.code == 1 && t == null) {
            throw NullDataException()
        } else if (data.code == 1 && null != t) {
            return t
        }  else {
            // Any other code becomes a d_2 carrying the code as a string, the server message and
            // the raw response.
            throw d_2(data.code.toString(), data.msg, response)
        }
    }
}
