package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Dispatches typed values to listeners, converting them first where a converter is registered.
 */
abstract class EventBus {
    @JvmField
    val converters = mutableMapOf<Class<*>, Function1<*, BarrageLayout2<*>?>>()
    abstract val listeners: List<Parameter<*>>
    @JvmField
    var dispatched = false

    /**
     * Hands [value] to [listener] if one is given, else to all [listeners].
     */
    fun <R> dispatch(inputType: Class<R>, value: R, listener: ParamListener? = null) {
        // A supported patch result skips all dispatching, including the completion notice.
        if (PatchProxy.proxy(arrayOf<Any?>(inputType, value, listener), this, changeQuickRedirect, false, 107826).isSupported) return
        // A given listener receives the value unconverted, and no registered converter is
        // consulted on this path.
        if (listener != null) {
            listener.onParam(inputType, value)
            notifyResponseComplete(listener)
            return
        }

        // Only a one-argument function registered for this type is used as converter
        @Suppress("UNCHECKED_CAST")
        val converted = (converters[inputType] as? (R) -> BarrageLayout2<*>?)?.invoke(value)
        // With a converter result, listeners see only its key and value, never the original input
        // type.
        if (converted != null) {
            listeners.forEach { settings ->
                @Suppress("UNCHECKED_CAST")
                settings.loadValue(converted.key as Class<Any?>, converted.value)
            }
            return
        }

        listeners.forEach { settings ->
            settings.loadValue(inputType, value)
        }
    }

    private fun notifyResponseComplete(listener: ParamListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 107824).isSupported) return
        // Completion is sent to listeners at most once per bus; later direct dispatches skip it.
        if (dispatched) return
        listeners.forEach { settings ->
            settings.setListener(listener)
        }
        dispatched = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
