package app.config5.util.common

/** The helper object under the name that some files import; each helper is that of app.common.util.CoroutineUtils. */
object CoroutineUtils {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = app.common.util.CoroutineUtils.checkNotNull(value, message)
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.createLazy(initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.lazy(initializer)

    @JvmStatic
    fun <T> lazyInit(initializer: () -> T): Lazy<T> = app.common.util.CoroutineUtils.lazyInit(initializer)

    @JvmStatic
    fun <T> toList(elements: Array<out T>?): List<T> = app.common.util.CoroutineUtils.toList(elements)

    @JvmStatic
    fun <T> asList(vararg elements: T): List<T> = app.common.util.CoroutineUtils.asList(*elements)

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = app.common.util.CoroutineUtils.listOf(*elements)

    @JvmStatic
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = app.common.util.CoroutineUtils.asSequence(iterator)

    @JvmStatic
    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> = app.common.util.CoroutineUtils.map(sequence, transform)

    @JvmStatic
    fun <T> toSet(sequence: Sequence<T>): Set<T> = app.common.util.CoroutineUtils.toSet(sequence)
}
