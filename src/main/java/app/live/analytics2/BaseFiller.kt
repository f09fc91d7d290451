package app.live.analytics2

/**
 * Keeps log parameters in a map and copies them into each log; subclasses turn their data into
 * parameters in [setData] or add keys in [fill].
 */
open class BaseFiller<T> : DataFilter<T> {
    @JvmField
    val params: MutableMap<String, String> = HashMap()

    /** The last data given; subclasses that keep their own copy override [setData]. */
    var lastLog: T? = null
        protected set

    override val data: T?
        get() = lastLog

    override fun setData(log: T?) {
        lastLog = log
    }

    override fun getParams(): MutableMap<String, String> = params

    /** A null value removes the key. */
    override fun put(key: String, value: String?) {
        if (value == null) {
            params.remove(key)
        } else {
            params[key] = value
        }
    }

    override fun remove(key: String) {
        params.remove(key)
    }

    override fun fill(map: MutableMap<String, String>?) {
        map?.putAll(params)
    }

    override fun fill(map: MutableMap<String, String>, log: T?) {
        fill(map)
    }
}
