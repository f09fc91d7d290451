/*
 * Shared threads for startup work: a four-thread pool whose idle threads exit after thirty
 * seconds, and a started handler thread with raised priority.
 */
package app.flavor

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object StartupExecutors {

    /**
     * 为线程池创建名为 LegoThreadPool 的线程
     * */
    internal object LegoThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "LegoThreadPool")
        }
    }
    /**
     * Core size equals max size, so with the unbounded queue extra tasks wait instead of adding
     * threads.
     */
    var executor: ExecutorService = ThreadPoolExecutor(4, 4,
        30L, TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(),
        LegoThreadFactory)
    init {
        (executor as ThreadPoolExecutor).allowCoreThreadTimeOut(true)
    }
    val handlerThread = HandlerThread("LegoHandler").apply {
        start()
    }
    var handler = Handler(handlerThread.looper)
    /**
     * Init blocks and property initialisers run in declaration order, so handlerThread is already
     * started here.
     */
    init {
        // 提升 Handler 线程的优先级
        Process.setThreadPriority(handlerThread.threadId, Process.THREAD_PRIORITY_VIDEO)
    }

}
