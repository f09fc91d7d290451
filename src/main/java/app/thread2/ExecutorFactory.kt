/*
 * Builds a ThreadPoolExecutor over a SynchronousQueue, which holds no tasks: each task goes
 * straight to a thread, and a new thread starts whenever none is idle, up to maxPoolSize. When
 * threadName is set, every thread gets that name; otherwise the executor's default thread factory
 * is used.
 */
package app.thread2

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorFactory(private val threadName: String, private val corePoolSize: Int, private val maxPoolSize: Int, private val keepAliveSeconds: Long) : () -> ThreadPoolExecutor {

    override fun invoke(): ThreadPoolExecutor {
        return if (threadName != "") ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, SynchronousQueue(), object : ThreadFactory {
                override fun newThread(r: Runnable): Thread {
                    return Thread(r, threadName)
                }
            })
        else ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, SynchronousQueue())
    }
}
