package app.config.util

/** The helper object under the name that some files import; each helper is that of app.common.util.CoroutineUtils. */
object CoroutineUtils {
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.createLazy(initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.lazy(initializer)

    @JvmStatic
    fun <T> lazyInit(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.lazyInit(initializer)

    @JvmStatic
    fun <T> toList(elements: Array<out T>?): List<T> = app.common.util.CoroutineUtils.toList(elements)

    @JvmStatic
    fun <K, V> toMap(map: Map<out K, V>): Map<K, V> = app.common.util.CoroutineUtils.toMap(map)

    @JvmStatic
    fun <K, V> hashMapOfPairs(vararg pairs: Pair<K, V>): HashMap<K, V> = app.common.util.CoroutineUtils.hashMapOfPairs(*pairs)
}
