/*
 * Abstract holder of named boolean flags in a concurrent map.
 */
package patch;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FlagRegistry {
    public final ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<String,Boolean>();
}
