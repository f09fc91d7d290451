package app.effect.callback

import java.util.concurrent.ConcurrentHashMap

/**
 * The callbacks of the effect tasks, by task id: registered before a task is queued, looked up
 * by the task when it reports, and removed after one delivery.
 */
class TaskRegistry {
    val callbacks = CallbackMap()

    @Suppress("UNCHECKED_CAST")
    fun callbackFor(taskId: String): Callback2<Any?>? = callbacks[taskId] as Callback2<Any?>?

    fun remove(taskId: String) {
        callbacks.map.remove(taskId)
    }

    /** The registered callbacks; a later registration under the same id replaces the earlier. */
    class CallbackMap {
        val map: MutableMap<String, Callback2<*>> = ConcurrentHashMap()

        operator fun get(taskId: String): Callback2<*>? = map[taskId]

        operator fun set(taskId: String, callback: Callback2<*>) {
            map[taskId] = callback
        }

        fun put(taskId: String, callback: Callback2<*>) {
            map[taskId] = callback
        }
    }
}
