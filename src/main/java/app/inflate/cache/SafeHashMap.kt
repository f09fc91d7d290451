/*
 * Swaps LayoutInflater's static sConstructorMap for a HashMap subclass whose get, put and remove
 * go to an inner ConcurrentHashMap, so constructor lookups and inserts from several threads hit a
 * concurrent map. apply() does the swap once per process, although ResourceContextWrapper calls it
 * on every construction.
 */
package app.inflate.cache

import android.view.LayoutInflater
import app.inflate.reflect.FieldAccessor
import java.util.concurrent.ConcurrentHashMap

/**
 * sConstructorMap 线程安全
 */
class SafeHashMap<K, V> : HashMap<K, V>() {

    private val concurrentMap = ConcurrentHashMap<K, V>()

    override fun get(key: K): V? {
        if (key == null) {
            return null
        }
        return concurrentMap.get(key)
    }

    override val keys: MutableSet<K>
        get() {
            return super.keys
        }

    /**
     * ConcurrentHashMap rejects null keys and values, so such calls are dropped and return null
     * instead of throwing; get and remove do the same for a null key.
     */
    override fun put(key: K, value: V): V? {
        if (key == null || value == null) {
            return null
        }
        return concurrentMap.put(key, value)
    }

    override fun remove(key: K): V? {
        if (key == null) {
            return null
        }
        return concurrentMap.remove(key)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            return super.entries
        }

    override val size: Int
        get() {
            return super.size
        }

    override val values: MutableCollection<V>
        get() {
            return super.values
        }

    companion object {
        var installed: Boolean = false

        @JvmStatic
        fun apply() {
            if (!installed) {
                FieldAccessor.writeStaticField(
                    LayoutInflater::class.java,
                    "sConstructorMap",
                    SafeHashMap<Any, Any>()
                )
                installed = true
            }
        }
    }
}
