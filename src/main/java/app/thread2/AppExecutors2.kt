/*
 * Holds the shared thread pools and main-thread handles that the async helpers use. Tasks that a
 * full pool rejects go to a FallbackRejectionHandler.
 */
package app.thread2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors2 {
    val mainHandler = Handler(Looper.getMainLooper())
    val mainThread = Looper.getMainLooper().thread
    val poolSize = Runtime.getRuntime().availableProcessors() + 1

    /**
     * Threads beyond poolSize start only after the 128-slot queue fills. With 8 cores, that gives
     * 9 core threads and at most 18.
     */
    val commonPool: ExecutorService = ThreadPoolExecutor(poolSize, poolSize * 2,
            30L, TimeUnit.SECONDS, LinkedBlockingQueue(128),
            CommonThreadFactory, FallbackRejectionHandler(threadName = "aweme_common_extend_thread"))

    val ioPool: ExecutorService = ThreadPoolExecutor(poolSize, poolSize,
            30L, TimeUnit.SECONDS, LinkedBlockingQueue(128),
            IoThreadFactory, FallbackRejectionHandler(threadName = "aweme_io_extend_thread"))

    val singleThreadPool: ExecutorService = Executors.newSingleThreadExecutor()
}
