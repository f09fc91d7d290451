package app.common.base.util.ext.collection.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection factories.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new, empty, modifiable map. */
    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
