/*
 * Wraps each callable in a CallableTask and runs it on the shared common pool, which is fetched
 * lazily on the first call.
 */
package app.feed.types

import android.os.Handler
import app.thread2.AppExecutors2
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * 在线程池中执行任务
 */
object TaskExecutor {

    /** Java callers reach the executor as `TaskExecutor.instance`. */
    @JvmField
    val instance: TaskExecutor = this

    /**
     * Resolved once, on the first getExecutor call.
     */
    private val executorLazy = lazy { AppExecutors2.commonPool }

    fun getExecutor(): Executor {
        return executorLazy.value
    }

    fun <T> execute(handler: Handler?, callable: Callable<T?>, what: Int) {
        // 获取线程池
        getExecutor().execute(CallableTask(handler, callable, what))
    }

}
