package app.live.stats

import app.live.analytics2.BaseFiller
import app.live.analytics2.DataFilter
import app.live.analytics2.EventSink
import app.live.stats.params.MapEventParams
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import live.search.params.CrossRoomParams
import live.search.params.LiveDuration
import live.search.params.EventParams
import app.track.TrackParams

/**
 * The live event log. The app's log ([getInstance]) keeps one [DataFilter] per kind of data (Room,
 * EventParams, ...) and the [EventSink]s that receive each event; [sendLog] merges the caller's
 * parameters with the filters that the call names and hands the result to every sink.
 *
 * A room's tracker ([of] its [DataCenter]) keeps the log parameters that the room's parts put in by
 * kind ([get] with EpisodeParams, TrackParams, AnalyticsParams, ...) and adds them to every event
 * that it [track]s through the app's log. One tracker is kept per data center, so parameters put in
 * by one caller reach the events of the others; without a data center the [DEFAULT] tracker is used.
 */
class EventTracker private constructor(val dataCenter: DataCenter?) {
    private val filters = ConcurrentHashMap<Class<*>, DataFilter<*>>()
    private val sinks = ConcurrentHashMap<Class<*>, EventSink>()
    private val reported = Collections.synchronizedSet(HashSet<String>())

    fun <T> putFilter(clazz: Class<T>, filter: DataFilter<T>) {
        filters[clazz] = filter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getFilter(clazz: Class<T>): DataFilter<T>? = filters[clazz] as DataFilter<T>?

    fun addInjector(key: Class<*>, sink: EventSink) {
        sinks[key] = sink
    }

    fun removeInjector(key: Class<*>) {
        sinks.remove(key)
    }

    /**
     * Each of [extras] is either a class, whose filter adds its held parameters, or a data object,
     * whose class's filter adds the parameters for that object. Parameters given by the caller
     * win over those of the filters; null values are left out. Returns the merged parameters that
     * the sinks received.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendLog(event: String, params: Map<String, String?>?, vararg extras: Any?): Map<String, String> {
        val content = HashMap<String, String>()
        for (extra in extras) {
            when (extra) {
                null -> {}
                is Class<*> -> filters[extra]?.fill(content)
                else -> (filters[extra.javaClass] as DataFilter<Any>?)?.fill(content, extra)
            }
        }
        params?.forEach { (key, value) -> if (value != null) content[key] = value }
        for (sink in sinks.values) {
            sink.onEvent(event, content)
        }
        return content
    }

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
        return getInstance().sendLog(event, content, *extras)
    }

    /**
     * Where the drawer's start-live entry came from: the drawer sets 0 when it opens for a
     * signed-out user and 1 when its start-live button is clicked.
     */
    var source: Int = 0
        private set

    fun setSource(source: Int) {
        this.source = source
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
        override var data: T? = null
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
        /** The state of the room last left, for the next enter's logs; "0" once its live has ended. */
        @JvmField
        var lastRoomState: String? = null

        private val INSTANCE = EventTracker(null).apply {
            // Events that carry an EventParams object get its parameters through this filter.
            putFilter(EventParams::class.java, MapEventParams())
            // Cross-room (PK) events add the parameters of the CrossRoomParams they carry.
            putFilter(CrossRoomParams::class.java, object : BaseFiller<CrossRoomParams>() {
                override fun fill(map: MutableMap<String, String>, log: CrossRoomParams?) {
                    log?.fill(map)
                }
            })
            // Follow events add the parameters of the TrackParams they carry.
            putFilter(TrackParams::class.java, object : BaseFiller<TrackParams>() {
                override fun fill(map: MutableMap<String, String>, log: TrackParams?) {
                    log?.fill(map)
                }
            })
            // Duration events (the mini window's) add the watch time of the LiveDuration they carry.
            putFilter(LiveDuration::class.java, object : BaseFiller<LiveDuration>() {
                override fun fill(map: MutableMap<String, String>, log: LiveDuration?) {
                    log?.fill(map)
                }
            })
        }

        private val trackers = WeakHashMap<DataCenter, EventTracker>()

        /**
         * The room's orientation as the logs write room_orientation: "0" portrait, "1" landscape.
         * The toolbar's switch-to-portrait and share buttons set "0"; the page's track events carry it.
         */
        @JvmField
        var screenOrientation: String = "0"

        /** The tracker for events that belong to no room. */
        @JvmField
        val DEFAULT = EventTracker(null)

        @JvmStatic
        fun getInstance(): EventTracker = INSTANCE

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
