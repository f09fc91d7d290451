/*
 * Replaces kotlin's lazy with an unsynchronized one, so first access should happen on a single
 * thread.
 */
package live.util

fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
