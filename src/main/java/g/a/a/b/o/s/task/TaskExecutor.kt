/*
 * Builds a ThreadPoolExecutor sized from the processor count, with an unbounded deque queue, a
 * 30-second keep-alive and a custom rejection handler. The core size is clamped to 2..4 from the
 * processor count minus one, and the maximum is twice the core plus one. For example, 8 processors
 * give min(7, 4) = 4 core and 9 max, while 2 processors give max(2, 1) = 2 core and 5 max.
 */
package g.a.a.b.o.s.task

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * 任务执行管理
 */
class TaskExecutor() {

    // cpu
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    // 核心Pool大小
    private val CORE_POOL_SIZE = max(2, min(CPU_COUNT - 1, 4))

    // 最大线程数
    private val MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1

    // 拒绝策略
    private val rejectionHandler: RejectedExecutionHandler = RejectionHandler

    // 线程池
    private var executor = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAX_POOL_SIZE,
        30L,
        TimeUnit.SECONDS,
        LinkedBlockingDeque(),
        Executors.defaultThreadFactory(),
        rejectionHandler
    )

    /**
     * Lets even core threads exit after 30 idle seconds, so an unused pool can shrink to zero
     * threads.
     */
    init {
        executor.allowCoreThreadTimeOut(true)
        // 创建一个缓存线程池，其结果未被使用
        Executors.newCachedThreadPool(Executors.defaultThreadFactory())
    }

    // 被拒绝的任务不会执行，仅新建一个缓存线程池
    private object RejectionHandler : RejectedExecutionHandler {
        override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
            Executors.newCachedThreadPool(Executors.defaultThreadFactory())
        }
    }

    companion object {
        /**
         * 延迟创建的单例
         */
        private val lazyInstance = lazy { TaskExecutor() }

    }
}
