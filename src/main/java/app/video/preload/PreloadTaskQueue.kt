/*
 * Contract for a queue of preload tasks that also registers PreloadListener instances. push is
 * offer unless an implementation overrides it, and poll may return null.
 */
package app.video.preload

import app.preload.queue.ListenerRegistry
import app.preload.queue.PreloadListener
import com.meituan.robust.ChangeQuickRedirect

/**
 * 预加载任务队列。
 */
interface PreloadTaskQueue : ListenerRegistry<PreloadListener> {
    /**
     * 入队，返回是否成功。
     */
    fun offer(task: PreloadTask): Boolean

    /**
     * 入队，默认同 [offer]。
     */
    fun push(task: PreloadTask): Boolean = offer(task)

    /**
     * 移除一个任务，返回是否移除。
     */
    fun remove(task: PreloadTask): Boolean

    /**
     * 队列是否为空。
     */
    fun isEmpty(): Boolean

    /**
     * 取出一个待执行任务。
     */
    fun poll(): PreloadTask?

    /**
     * 清空队列。
     */
    fun clear()

    /**
     * Nested holder for a PatchProxy redirect field.
     */
    class QueueRedirectHolder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
