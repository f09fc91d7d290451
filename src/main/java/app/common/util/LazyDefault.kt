package app.common.util

/**
 * A lazily computed value: the initializer runs on the first read of the returned Lazy, once.
 */
fun <T> lazyDefault(initializer: () -> T): Lazy<T> = lazy(initializer)
