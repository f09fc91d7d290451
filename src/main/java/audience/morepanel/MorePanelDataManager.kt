/*
 * Runs a generic pipeline that turns items from registered loaders into a final button list. Every
 * getData call starts a fresh list, appends each loader's data in registration order, and removes
 * items any filter rejects. It then maps the survivors through the single converter, hands the
 * result to the optional sorter listener and logs it. Loaders are also paused and resumed
 * together.
 */
package audience.morepanel

import android.util.Log
import app.live.broadcast.toolbar.DebugNamed

class MorePanelDataManager<T : DebugNamed, R : DebugNamed> {

    private val loaders = LoaderRegistry<T>()
    private var converters = ConverterRegistry<T, R>()
    private var filters = FilterRegistry<T>()
    private var sorter: DataListener<R>? = null

    fun addLoader(loader: Loader<T>) {
        // A loader whose isReady is false is silently dropped and never prepared.
        loader.takeIf { it.isReady }?.also { it.prepare() }?.let { loaders.register(it) }
    }

    /**
     * Example: loaders giving [a, b] and [c], with a filter rejecting b, leave [a, c], which the
     * converter maps to [A, C]; the sorter then receives that same list, and it is what this
     * returns.
     */
    fun getData(): List<R> = ArrayList<T>()
            .also { loaders.loadAll(it) }
            .also { filters.removeFiltered(it) }
            .let { converters.convert(it) }
            .also { sorter?.onLoaded(it) }
            .also { logList("Final Data:", it) }

    fun resume() = loaders.resume()

    fun pause() = loaders.pause()

    // Replaces all previously set filters
    fun setFilters(filter: Filter<T>) {
        filters = FilterRegistry<T>().also { it.register(filter) }
    }

    fun setSortFilter(sorter: DataListener<R>) {
        this.sorter = sorter
    }

    fun setConverter(convert: Converter<R>) = converters.register(convert)

    interface DataListener<T : DebugNamed> {
        fun onLoaded(data: List<T>)
    }

    /**
     * Keeps handlers in registration order and does not reject duplicates.
     */
    abstract class HandlerRegistry<Handler, Button : DebugNamed> {
        val handlers = ArrayList<Handler>()
        fun register(h: Handler) {
            handlers.add(h)
        }
    }

    class ConverterRegistry<T : DebugNamed, R : DebugNamed> {
        var converter: Converter<R>? = null
        fun register(converter: Converter<R>) {
            this.converter = converter
        }

        // Items are dropped when no converter is set or the converter returns null
        fun convert(list: List<T>): List<R> = list.mapNotNull { converter?.convert(it) }
    }

    class LoaderRegistry<T : DebugNamed> : HandlerRegistry<Loader<T>, T>() {
        fun loadAll(list: MutableList<T>) = handlers.forEach { h ->
            list.addAll(h.loadData().also { logList("Loader ${h.debugName()} load data:", it) })
        }
        fun pause() = handlers.forEach(Loader<T>::pause)
        fun resume() = handlers.forEach(Loader<T>::resume)
    }

    class FilterRegistry<T : DebugNamed> : HandlerRegistry<Filter<T>, T>() {
        // Every filter is asked; the item goes if any of them wants it removed
        fun removeFiltered(list: MutableList<T>) {
            // Removal goes through the iterator so the list can shrink while it is traversed.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                var remove = false
                for (filter in handlers) {
                    if (filter.shouldRemove(item)) {
                        remove = true
                        // Every matching filter logs, so an item rejected by two filters is logged
                        // twice but removed once.
                        logList("Delete by ${filter.debugName()} :", listOf(item))
                    }
                }
                if (remove) {
                    iterator.remove()
                }
            }
        }
    }

    interface Loader<T : DebugNamed> : DebugNamed {
        fun loadData(): List<T>
        fun pause()
        fun resume()
        val isReady: Boolean // loaders that are not ready are never registered
        fun prepare() // called once, right before the loader is registered
    }

    interface Converter<R : DebugNamed> {
        /**
         * Takes Any, so the converter gets each loaded item without its T type and must check the
         * type itself.
         */
        fun convert(data: Any): R?
    }

    interface Filter<T : DebugNamed> : DebugNamed {
        fun shouldRemove(item: T): Boolean
    }


    companion object {
        /**
         * Writes e.g. "Final Data: [a b ]", with a space after every name.
         */
        fun logList(startInfo: String, list: List<DebugNamed>) {
            StringBuilder("$startInfo [")
                    .also { builder -> list.forEach { builder.append("${it.debugName()} ") } }
                    .append("]")
                    .let { Log.d("MorePanelDataManager", it.toString()) }
        }
    }
}
