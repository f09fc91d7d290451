package app.exec.task

import app.exec.wrap.SafeRunnable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object TaskExecutor {

    /**
     * Lazily initialised under the object's lock, so only one pool is ever built.
     */
    private var executor: ExecutorService? = null

    // The pool is created on first use; rejected tasks are silently discarded.
    @Synchronized
    fun getOrCreateExecutor(): ExecutorService {
        if (executor == null) {
            // The queue is unbounded, so threads beyond the core four are never started and
            // nothing is rejected in practice.
            executor = ThreadPoolExecutor(
                4,
                8,
                15L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
        return executor!!
    }

    fun execute(runnable: Runnable) {
        // Every submitted task is wrapped so an Exception is reported rather than killing the
        // worker.
        getOrCreateExecutor().execute(SafeRunnable(runnable))
    }

}
