package app.config5.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Lazy values and flow helpers for the app's dispatchers and use cases.
 */
object CoroutineUtils {
    /** A synchronized lazy value, built on first access. */
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** The flow with its upstream run on the given dispatcher. */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, dispatcher: CoroutineContext): Flow<T> = flow.flowOn(dispatcher)
}
