/*
 * Static null and emptiness checks for single values, strings, collections and maps. Null always
 * counts as empty, and the two isNot variants return the negation of their counterparts.
 */
package app.net;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * Only CharSequence values are tested for length. An empty string is empty, but an empty list
     * or map passed here counts as non-empty unless it is null.
     */
    public static <T> boolean isEmpty(T content) {
        if (content instanceof CharSequence) {
            return ((CharSequence) content).length() == 0;
        }
        return isNull(content);
    }

    public static <T> boolean isNotEmpty(T paramT) {
        return !isEmpty(paramT);
    }

    public static <T> boolean isNotEmptyCollection(Collection<T> paramC) {
        return !isEmptyCollection(paramC);
    }

    public static <T> boolean isEmptyCollection(Collection<T> paramC) {
        return isNull(paramC) || paramC.size() == 0;
    }

    public static <K, V> boolean isEmptyMap(Map<K, V> paramC) {
        return isNull(paramC) || paramC.size() == 0;
    }

    public static <T> boolean isNull(T content) {
        return content == null;
    }
}
