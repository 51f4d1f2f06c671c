// Stand-in for the RxHttp library (not served by the registry): builds a generic type such as Outer<Inner>.
package rxhttp.wrapper.entity;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {
    private ParameterizedTypeImpl() {
    }

    public static Type get(Type rawType, Type actualType) {
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, actualType);
    }
}
