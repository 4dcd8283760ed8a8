/*
 * Static emptiness checks that count a null collection as empty, so isNotEmpty(null) returns false
 * rather than throwing.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class CollectionUtils {
    protected CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
