package common.util

/**
 * Small collection and lazy-value helpers shared by the bridge and live-room code.
 */
object CoroutineUtils {
    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Returns [value], or throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    @JvmStatic
    fun <K, V> newMap(): MutableMap<K, V> = HashMap()

    /** Orders two values, a null one first (as [kotlin.comparisons.compareValues]). */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
