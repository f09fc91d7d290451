package app.preload2

import java.util.Collections
import java.util.HashSet

object PreloadKeyStore {
    /**
     * Both sets are synchronized wrappers. Single calls are thread-safe, but iterating needs a
     * manual lock on the set.
     */
    val pendingKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())
    val excludedKeys: MutableSet<String> = Collections.synchronizedSet(HashSet())
    
    fun addKey(key: String) {
        pendingKeys.add(key)
    }
    
    fun removeKey(key: String) {
        excludedKeys.remove(key)
    }
    
    fun containsKey(key: String): Boolean = pendingKeys.contains(key)
}
