package app.thread.pool

import app.safe.runnable.SafeRunnable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorProvider private constructor() {
    private var executor: ExecutorService? = null

    val service: ExecutorService
        @Synchronized get() {
            if (executor == null) {
                // Lazy creation under the provider's lock, so concurrent first callers share
                // one pool. The queue is unbounded, so the pool stays at 4 threads
                // and never grows toward 8.
                executor = ThreadPoolExecutor(
                    4, 8, 15, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(),
                    ThreadPoolExecutor.DiscardPolicy()
                )
            }
            return executor!!
        }

    /** Where the WebView monitor's bridge-call reports run: this provider's pool, each task wrapped like [execute]'s. */
    @JvmField
    val webViewExecutor: java.util.concurrent.Executor = java.util.concurrent.Executor { execute(it) }

    fun execute(runnable: Runnable) {
        // Every task is wrapped so an exception is reported instead of ending the worker thread.
        service.execute(SafeRunnable(runnable))
    }

    companion object {
        val instance =
            ExecutorProvider()
    }
}
