package app.video.preload

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

/**
 * 预加载调度器。
 */
interface PreloadScheduler {
    /**
     * 把任务入队。
     */
    fun enqueue(task: PreloadTask) {
        // The default only logs the task; implementations start the work after calling it.
        Logger.d("VideoPlayFlow", "consume task ${task.key}")
    }

    /**
     * 取消某个 key 上的预加载。
     */
    fun cancel(key: String)

    /**
     * 注册完成回调。
     */
    fun addListener(listener: PreloadCallback)

    /**
     * 注销回调。
     */
    fun removeListener(listener: PreloadCallback)

    /**
     * 关闭调度器。
     */
    fun shutdown()

    /**
     * Holds the hot-fix redirect slot, since an interface cannot carry the field directly.
     */
    class SchedulerRedirectHolder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
