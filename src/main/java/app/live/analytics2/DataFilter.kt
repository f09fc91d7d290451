package app.live.analytics2

/**
 * A source of log parameters kept for one kind of data (the room, the entry source, ...):
 * [setData] takes the data, [fill] copies the parameters into an outgoing log.
 */
interface DataFilter<T> {
    fun setData(log: T?)

    /** The data given last to [setData]. */
    val data: T?

    /** The parameters held now; the map is live, so callers may change it. */
    fun getParams(): MutableMap<String, String>

    fun put(key: String, value: String?)

    fun remove(key: String)

    /** Copies the held parameters into [map]. */
    fun fill(map: MutableMap<String, String>?)

    /** Copies the parameters for [log] into [map]; by default the held ones. */
    fun fill(map: MutableMap<String, String>, log: T?)
}
