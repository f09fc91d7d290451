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
        pendingKeys.remove(key)
    }
    
    fun containsKey(key: String): Boolean = pendingKeys.contains(key)

    /** Whether a preload of [key] was handed to the worker and has not finished or been skipped. */
    fun isPending(key: String): Boolean = pendingKeys.contains(key)

    /** Forgets every key (the preload queue was cleared and its worker stopped). */
    fun clear() {
        pendingKeys.clear()
        excludedKeys.clear()
    }
}
