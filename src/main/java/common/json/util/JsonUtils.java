/*
 * Parses JSON with one shared Gson instance, either into an object of a given class or into a List
 * of it.
 */
package common.json.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        // Builds the runtime type List<type>, which erasure would otherwise lose, so
        // parseList(json, User.class) yields User elements.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
