/*
 * Marks a widget task done at once instead of letting it run, whichever WidgetStateListener
 * callback arrives. Start, success and failure all take the same runTask path. That path logs the
 * task id, attaches a DirectTaskCallback built around the given WidgetCallback, resets the task
 * and sets it done. The nested callback carries the task's later state back to the widget: its
 * finish and cancel hooks call into WidgetCallback, and its start and fail hooks do nothing. Every
 * method first calls PatchProxy.proxy and returns early when that call reports itself as
 * supported.
 */
package app.room.widget

import live.preload.interaction.InteractionOpt
import app.task.BaseTask
import live.preload.task.PreloadListener
import app.room.widget.listener.WidgetCallback
import app.room.widget.listener.WidgetStateListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DirectTaskRunner : WidgetStateListener {
    override fun onStart(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(arrayOf(task, widgetVisibilityControl), this, changeQuickRedirect, false, 88215).isSupported) {
            return
        }
        runTask(task, widgetVisibilityControl)
    }

    override fun onSuccess(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(arrayOf(task, widgetVisibilityControl), this, changeQuickRedirect, false, 88218).isSupported) {
            return
        }
        runTask(task, widgetVisibilityControl)
    }

    override fun onFailure(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(arrayOf(task, widgetVisibilityControl), this, changeQuickRedirect, false, 88217).isSupported) {
            return
        }
        runTask(task, widgetVisibilityControl)
    }

    /**
     * The listener is attached before reset() and setDone(true), so it is already registered when
     * those calls change the task's state.
     */
    private fun runTask(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(arrayOf(task, widgetVisibilityControl), this, changeQuickRedirect, false, 88216).isSupported) {
            return
        }
        InteractionOpt.logInfo("direct run task ${task.id} ")
        task.addStateListener(DirectTaskCallback(widgetVisibilityControl))
        task.reset()
        task.setDone(true)
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class; it stays null unless something
         * outside assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Keeps only the WidgetCallback it was built with, so one task's events reach exactly that
     * widget.
     */
    private class DirectTaskCallback(private val widgetVisibilityControl: WidgetCallback) :
        PreloadListener<BaseTask> {
        override fun onStart(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88213).isSupported) {
                return
            }
        }

        override fun onFinish(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88212).isSupported) {
                return
            }
            widgetVisibilityControl.onFailure()
        }

        override fun onCancel(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88211).isSupported) {
                return
            }
            widgetVisibilityControl.onSuccess()
        }

        override fun onFail(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88214).isSupported) {
                return
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
