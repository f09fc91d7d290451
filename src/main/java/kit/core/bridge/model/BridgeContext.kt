package kit.core.bridge.model

import java.util.concurrent.ConcurrentHashMap

/**
 * What a hybrid page keeps while it lives: one object per type (its monitor, its event, ...),
 * looked up by that type.
 */
class BridgeContext {
    private val values = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> put(type: Class<T>, value: T) {
        values[type] = value
    }

    fun contains(type: Class<*>): Boolean = values.containsKey(type)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(type: Class<T>): T? = values[type] as T?

    fun remove(type: Class<*>) {
        values.remove(type)
    }
}
