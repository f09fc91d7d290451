package app.config5.util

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
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = app.common.util.CoroutineUtils.mapOfPairs(*pairs)

    /** Makes the folder (and its parents) when it is missing and gives its path back. */
    @JvmStatic
    fun ensureDirectory(path: String): String {
        val dir = java.io.File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
