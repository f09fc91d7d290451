/*
 * Groups BaseTask children under one id and marks the group finished once every child reports
 * complete. Calling start triggers the group's own TaskRunner, run attaches one shared listener to
 * each child and starts it, and that listener rescans all children after each child's finish or
 * failure. The listener given to the constructor is bound to the group's runner, so it observes
 * the group as a whole, not individual children.
 */
package app.task

import live.preload.task.PreloadListener
import live.preload.task.PreloadTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class TaskGroup(
    id: String,
    taskStateListener: PreloadListener<TaskGroup>
) : PreloadTask {

    private val listener: PreloadListener<TaskGroup> = taskStateListener
    override val id: String = id
    private val stateHolder = TaskRunner<TaskGroup>()

    /**
     * Kotlin runs initialisers in declaration order, so this runs before tasks and taskListener
     * below exist; it binds only this group and the constructor's listener to the runner.
     */
    init {
        stateHolder.setup(this, listener)
    }

    private val tasks = HashMap<String, BaseTask>()
    /**
     * Shared by every child; only onFinish and onFail react, both by rescanning the whole group,
     * so a failure triggers the same check as a success.
     */
    private val taskListener: PreloadListener<BaseTask> = object : PreloadListener<BaseTask> {
        public override fun onStart(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8859).isSupported) {
                return
            }
        }

        public override fun onFinish(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8858).isSupported) {
                return
            }
            TaskGroup.Companion.notifyIfAllDone(
                this@TaskGroup
            )
        }

        public override fun onCancel(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8857).isSupported) {
                return
            }
        }

        public override fun onFail(task: BaseTask) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8860).isSupported) {
                return
            }
            TaskGroup.Companion.notifyIfAllDone(
                this@TaskGroup
            )
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override val isComplete: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8864)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return stateHolder.isFinished()
        }

    /**
     * Reports stateHolder.isSucceeded(), a different query from the stateHolder.isFinished()
     * behind isComplete.
     */
    fun isFinished(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8870)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return stateHolder.isSucceeded()
    }

    fun setFinished(exception: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (exception) 1 else 0).toByte()), this, changeQuickRedirect, false, 8863).isSupported) {
            return
        }
        stateHolder.finish(exception)
    }


    /** Starts the group: its run() then hands every child the shared listener. */
    fun start() {
        stateHolder.start()
    }

    public override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8862).isSupported) {
            return
        }
        // HashMap has no fixed iteration order, so children start in an unspecified order;
        // attaching the listener before reset lets any callback a child raises while starting
        // reach taskListener.
        for (preloadTask  in  tasks.entries) {
            preloadTask.value.addStateListener(taskListener)
            preloadTask.value.reset()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun notifyIfAllDone(taskGroup: TaskGroup) {
            if (PatchProxy.proxy(arrayOf<Any?>(taskGroup), null, changeQuickRedirect, true, 8861).isSupported) {
                return
            }
            // After the static lookup declines, a second lookup is keyed on the group instance
            // itself.
            if (PatchProxy.proxy(arrayOf<Any?>(), taskGroup, changeQuickRedirect, false, 8869).isSupported) {
                return
            }
            // An empty group counts as done
            var allDone = true
            val list: Map<String, BaseTask> = taskGroup.tasks
            val entries: Iterator<Map.Entry<String, BaseTask>> = list.entries.iterator()
            // Stops at the first incomplete child. Example: with three children of which two are
            // complete, the scan ends false and the group stays open; when the third finishes, its
            // onFinish reruns the scan, all three pass and setFinished(true) is called.
            while (entries.hasNext()) {
                if (!entries.next().value.isComplete) {
                    allDone = false
                    break
                }
            }
            if (allDone) {
                taskGroup.setFinished(true)
            }
        }
    }
}
