package http

import app.network.DataParser
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/** Runs a request off the main thread; the parser's type argument says what the envelope's data is. */
object RequestParser {
    fun <T> parseAsync(request: HttpRequest, parser: DataParser<T>): Deferred<T> {
        val type = (parser.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return CoroutineScope(Dispatchers.IO).async { request.parse<T>(type) }
    }
}

/** The raw body as a JSON object. */
object JsonRequestParser {
    fun parseAsync(request: HttpRequest): Deferred<JSONObject> =
        CoroutineScope(Dispatchers.IO).async { JSONObject(request.body()) }
}

fun <T> HttpRequest.execute(parser: DataParser<T>): Deferred<T> = RequestParser.parseAsync(this, parser)
