package app.live.room

/** The key-value store of a VS player's interactive pages, kept in memory for its context. */
class InteractiveStorage<K, V> : KeyValueStore<K, V> {
    private val map = HashMap<K, V>()

    override fun clear() {
        map.clear()
    }

    override operator fun get(k: K): V? = map[k]

    override fun put(k: K, v: V) {
        map[k] = v
    }
}
