// Stand-in for the RxHttp library (not served by the registry): a parser that knows the type it produces.
package rxhttp.wrapper.parse;

import com.google.gson.internal.$Gson$Types;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    /** Reads T from the subclass's generic superclass, e.g. {@code class X extends SomeParser<List<Foo>>}. */
    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }
    }

    protected AbstractParser(Type type) {
        mType = type;
    }
}
