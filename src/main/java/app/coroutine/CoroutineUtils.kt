package app.coroutine

/**
 * Kotlin standard helpers under the names the callers use.
 */
object CoroutineUtils {
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> = arrayListOf(*elements)
}
