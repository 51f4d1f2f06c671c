package app.network

import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.`$Gson$Types`
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter
import store.AppResponse

/**
 * Describe:全局数据解析
 */
open class DataParser<T> : AbstractParser<T> {
    protected constructor() : super()

    /**
     * 解析数据
     * @param type Type
     * @constructor
     */
    constructor(type: Type) : super(type) {
        val t = `$Gson$Preconditions`.checkNotNull(type)
        mType = `$Gson$Types`.canonicalize(t)
    }

    /**
     * 解析响应数据
     * @param response Response
     * @return T
     */
    @Throws(IOException::class, NullDataException::class)
    override fun onParse(response: Response): T {
        val type: Type = ParameterizedTypeImpl.get(AppResponse::class.java, mType)
        val data = Converter.convert<AppResponse<T>>(response, type)

        val t = data.data
        // Code 1 is the only success code. Success with a null data field throws NullDataException
        // so callers can tell empty data from a server error.
        if (data.code == 1 && t == null) {
            throw NullDataException()
        } else if (data.code == 1 && null != t) {
            return t
        }  else {
            // Any other code becomes a ParseException carrying the code as a string, the server message and
            // the raw response.
            throw ParseException(data.code.toString(), data.msg, response)
        }
    }
}
