package app.common.util

import com.bytedance.common.utility.Logger

/**
 * Small Kotlin helpers callable from Java too: lazy values, list helpers and the log lines of
 * long-running jobs.
 */
object CoroutineUtils {
    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Index of the last element, -1 for an empty list. */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** A new modifiable list holding the elements in order. */
    @JvmStatic
    fun <T> mutableListOf(elements: Array<out T>): MutableList<T> = elements.toMutableList()

    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    /** Logs a line of the job that owner runs, tagged with the owner's class. */
    @JvmStatic
    fun logInfo(owner: Any, message: String) {
        Logger.i(owner.javaClass.simpleName, message)
    }

    @JvmStatic
    fun logDebug(owner: Any, message: String) {
        Logger.d(owner.javaClass.simpleName, message)
    }
}
