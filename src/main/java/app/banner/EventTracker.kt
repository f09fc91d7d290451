package app.banner

import app.live.analytics2.DataFilter
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The event logger of one room's [DataCenter]. It keeps the log parameters that the room's parts
 * put in by kind ([get] with EpisodeParams, TrackParams, AnalyticsParams, ...), adds them to every
 * event it sends, and hands the event to the app's live event log
 * ([app.live.stats.EventTracker]). One tracker is kept per data center, so parameters put in by one
 * caller reach the events of the others; without a data center the [DEFAULT] tracker is used.
 */
class EventTracker private constructor(val dataCenter: DataCenter?) {

    private val filters = ConcurrentHashMap<Class<*>, ParamsFilter<*>>()
    private val reported = Collections.synchronizedSet(HashSet<String>())

    /** The parameters kept for [clazz] (created on first use). */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): ParamsFilter<T>? =
        filters.getOrPut(clazz) { ParamsFilter<T>() } as ParamsFilter<T>

    /**
     * Sends [event] with the kept parameters of every kind and [params] (the caller's win; null
     * values are left out). [extras] go on to the live event log, whose filters add theirs.
     */
    fun track(event: String, params: Map<String, *>?, vararg extras: Any?): Map<String, String> {
        val content = HashMap<String, String>()
        for (filter in filters.values) {
            filter.fill(content)
        }
        params?.forEach { (key, value) -> if (value != null) content[key] = value.toString() }
        return app.live.stats.EventTracker.getInstance().sendLog(event, content, *extras)
    }

    /** Sends [event] only the first time this tracker is asked to; later calls are dropped. */
    fun reportOnce(event: String, params: Map<String, *>?) {
        if (reported.add(event)) {
            track(event, params)
        }
    }

    /** Log parameters of one kind: the data object put in last, and string parameters. */
    class ParamsFilter<T> : DataFilter<T> {
        private val params = ConcurrentHashMap<String, String>()

        /** The object put in last, with its values kept as [extras]. */
        var data: T? = null
            private set

        /** Every value put in, as given (strings and others). */
        val extras: MutableMap<String, Any?> = ConcurrentHashMap()

        override fun setData(log: T?) {
            data = log
            if (log is Map<*, *>) {
                putAll(log)
            }
        }

        fun put(value: T?) = setData(value)

        fun putAll(map: Map<*, *>?) {
            map?.forEach { (key, value) -> if (key != null) put(key.toString(), value?.toString()) }
        }

        override fun getParams(): MutableMap<String, String> = params

        override fun put(key: String, value: String?) {
            if (value == null) {
                remove(key)
            } else {
                params[key] = value
                extras[key] = value
            }
        }

        override fun remove(key: String) {
            params.remove(key)
            extras.remove(key)
        }

        override fun fill(map: MutableMap<String, String>?) {
            map?.putAll(params)
        }

        override fun fill(map: MutableMap<String, String>, log: T?) {
            map.putAll(params)
        }

        fun toStringType(): Map<String, String> = HashMap(params)
    }

    companion object {
        private val trackers = WeakHashMap<DataCenter, EventTracker>()

        /** The tracker for events that belong to no room. */
        @JvmField
        val DEFAULT = EventTracker(null)

        /** The tracker of [dataCenter]'s room; [DEFAULT] without one. */
        @JvmStatic
        fun of(dataCenter: DataCenter?): EventTracker {
            if (dataCenter == null) return DEFAULT
            synchronized(trackers) {
                return trackers.getOrPut(dataCenter) { EventTracker(dataCenter) }
            }
        }
    }
}
