/*
 * Parses a response as AppResponse<String> and returns its msg rather than its data. A code of 1
 * yields msg, or "" when msg is null. Any other code throws ParseException carrying the code, msg
 * and response.
 */
package app.network

import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.Converter
import store.AppResponse

open class StringParser : AbstractParser<String>() {
    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        val type: Type = ParameterizedTypeImpl.get(AppResponse::class.java, String::class.java)
        val data = Converter.convert<AppResponse<String>>(response, type)
        // A non-1 code throws ParseException with the code as a string.
        if (data.code != 1) throw ParseException(data.code.toString(), data.msg, response)
        return data.msg ?: ""
    }
}
