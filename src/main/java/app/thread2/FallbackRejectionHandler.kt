/*
 * Rejected tasks go to a second executor built by ExecutorFactory. With the defaults it has no
 * core threads, allows up to Int.MAX_VALUE threads and drops idle ones after 15 seconds, so each
 * rejected task gets a thread at once.
 */
package app.thread2

import app.common.util.CoroutineUtils
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

// Runs tasks rejected by a saturated pool on a lazily created fallback pool
internal class FallbackRejectionHandler @JvmOverloads constructor(corePoolSize: Int = 0, maxPoolSize: Int = Int.MAX_VALUE, keepAliveSeconds: Long = 15L, threadName: String = "")
    : RejectedExecutionHandler {

    private val fallbackExecutor = CoroutineUtils.createLazy(ExecutorFactory(threadName, corePoolSize, maxPoolSize, keepAliveSeconds))

    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        // A null runnable is dropped without error.
        r?.let {
            fallbackExecutor.value.execute(it)
        }
    }
}
