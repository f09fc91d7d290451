/*
 * Turns the common and I/O pools from AppExecutors2 into coroutine dispatchers. Each one is
 * wrapped once through CoroutineUtils.createLazy and is read through its value on every property
 * access.
 */
package app.thread2

import app.common.util.CoroutineUtils
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object AppDispatchers {
    private val commonDispatcherLazy = CoroutineUtils.createLazy { AppExecutors2.commonPool.asCoroutineDispatcher() }
    private val ioDispatcherLazy = CoroutineUtils.createLazy { AppExecutors2.ioPool.asCoroutineDispatcher() }
    val commonDispatcher: ExecutorCoroutineDispatcher
        get() = commonDispatcherLazy.value

    val ioDispatcher: ExecutorCoroutineDispatcher
        get() = ioDispatcherLazy.value
}
