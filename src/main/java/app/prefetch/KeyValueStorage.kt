package app.prefetch

/** Where a prefetch cache keeps its answers between runs: strings and string collections by key. */
interface KeyValueStorage {
    fun putCollection(key: String, collection: Collection<String>)

    fun getCollection(key: String): Collection<String>

    fun getString(key: String): String?

    fun putString(key: String, value: String)

    fun remove(key: String)

    fun flush()
}
