/*
 * Gson deserializer that reads a JSON string as Base64 without line wrapping and returns its UTF-8
 * decoded text.
 */
package ui.util

import android.util.Base64
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class Base64Deserializer : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement?, typeOfT: Type? ,context: JsonDeserializationContext?) =
        String(Base64.decode(json?.asString ?: "", Base64.NO_WRAP), Charsets.UTF_8)

}
