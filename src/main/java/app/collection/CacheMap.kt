package app.collection

import java.util.concurrent.ConcurrentHashMap

/**
 * A key/value cache; with [concurrent] it may be read and written from several threads at once.
 */
class CacheMap<K : Any, V : Any>(concurrent: Boolean) {
    private val map: MutableMap<K, V> = if (concurrent) ConcurrentHashMap() else HashMap()

    val data: Map<K, V>
        get() = map

    fun put(key: K, value: V) {
        map[key] = value
    }

    fun putAll(values: Map<out K, V>) {
        map.putAll(values)
    }
}
