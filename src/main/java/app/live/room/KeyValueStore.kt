/*
 * Generic store: put a value, read it nullable by key, or clear everything.
 */
package app.live.room

interface KeyValueStore<K, V> {
    fun clear()

    operator fun get(k: K): V?

    fun put(k: K, v: V)
}
