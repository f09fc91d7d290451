package app.live.stats

import app.live.analytics2.DataFilter
import app.live.analytics2.EventSink
import app.live.stats.params.MapEventParams
import java.util.concurrent.ConcurrentHashMap
import live.search.params.EventParams

/**
 * The live room's event log: keeps one [DataFilter] per kind of data (Room, EventParams, ...)
 * and the [EventSink]s that receive each event. [sendLog] merges the caller's parameters with
 * the filters that the call names and hands the result to every sink.
 */
class EventTracker {
    private val filters = ConcurrentHashMap<Class<*>, DataFilter<*>>()
    private val sinks = ConcurrentHashMap<Class<*>, EventSink>()

    init {
        // Events that carry an EventParams object get its parameters through this filter.
        putFilter(EventParams::class.java, MapEventParams())
    }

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
     * win over those of the filters. Returns the merged parameters that the sinks received.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendLog(event: String, params: Map<String, String>?, vararg extras: Any?): Map<String, String> {
        val content = HashMap<String, String>()
        for (extra in extras) {
            when (extra) {
                null -> {}
                is Class<*> -> filters[extra]?.fill(content)
                else -> (filters[extra.javaClass] as DataFilter<Any>?)?.fill(content, extra)
            }
        }
        if (params != null) {
            content.putAll(params)
        }
        for (sink in sinks.values) {
            sink.onEvent(event, content)
        }
        return content
    }

    companion object {
        private val INSTANCE = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = INSTANCE
    }
}
