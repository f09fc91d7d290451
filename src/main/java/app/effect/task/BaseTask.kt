/*
 * Base for tasks whose progress is reported to callbacks looked up by task id in a registry. run
 * notifies a StartCallback before and after execute. cancel sets a flag and schedules release on
 * the UI thread through post.
 */
package app.effect.task

import app.effect.callback.StartCallback
import app.effect.callback.TaskRegistry
import app.exec.Task
import app.thread.SafeRunnable
import app.thread.UiThread

abstract class BaseTask(
        override var taskId: String?,
        val registry: TaskRegistry? = null
        ) : Task {
    // 当前是否已经被取消
    var cancelled = false

    override fun getId(): String {
        // A null id is reported as "0".
        return if (taskId != null) taskId!! else "0"
    }

    override fun cancel() {
        cancelled = true
        post { release() }
    }

    override fun run() {
        if (taskId != null) {
            val callback = if (registry != null) registry.callbackFor(taskId!!) else null
            if (callback is StartCallback<*>)
                callback.onStart()
        }
        // Cancellation is checked only here, so onStart still fires for a cancelled task, but
        // execute and onFinish do not.
        if (cancelled) return
        execute()
        if (taskId != null) {
            val callback = if (registry != null) registry.callbackFor(taskId!!) else null
            if (callback is StartCallback<*>) {
                callback.onFinish()
            }
        }
    }

    abstract fun execute()
    abstract fun release()
    open fun onDone(){}
    fun post(block: () -> Unit) {
        UiThread.handler.postDelayed(0, SafeRunnable(Runnable { block() }))
    }
}
