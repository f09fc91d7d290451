/*
 * Runs a TaskGroup under a deadline and runs a per-task action from controlsByTask as each task
 * settles. start() starts the group, and the group's start hook posts timeoutTask on the main
 * thread after the subclass's timeout. When that runnable fires, it runs the actions of tasks that
 * are already complete and records them in completedTasks. When the group finishes, the pending
 * deadline is cancelled, the actions not yet recorded run, and onAllDone fires. On failure only
 * the deadline is cancelled.
 */
package app.room.widget

import live.preload.interaction.InteractionOpt
import app.task.TaskGroup
import live.preload.task.PreloadListener
import live.preload.task.PreloadTask
import app.common.util.MainThread
import app.room.widget.listener.Action2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.max

abstract class TaskGroupScheduler(
    private val groupId: String,
    private val onAllDone: () -> Unit
) {
    private val defaultTimeout = 500L
    private val timeoutTask = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88200).isSupported) {
                return
            }
            InteractionOpt.logInfo("scheduler: $groupId timeout")

            controlsByTask.filter {
                it.key.isComplete

            }.forEach {
                completedTasks.add(it.key)
                it.value.run()
            }
        }
    }

    /**
     * This listener reads properties declared below it, so it must not be called while the object
     * is still being constructed, when those properties are still null.
     */
    private val taskGroup = TaskGroup(groupId, object : PreloadListener<TaskGroup> {
        override fun onStart(task: TaskGroup) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88201).isSupported) {
                return
            }
            lastStartTime = System.currentTimeMillis()
            // Negative timeouts are clamped: timeout = -50 posts with a 0 ms delay.
            MainThread.postDelayed(timeoutTask, max(0L, timeout))
        }

        override fun onFinish(task: TaskGroup) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88204).isSupported) {
                return
            }
            MainThread.cancelPending(timeoutTask)

            // Tasks the deadline already handled are skipped, so an action run at timeout is not
            // run again on finish.
            controlsByTask.filterNot {
                completedTasks.contains(it.key)
            }.forEach {
                completedTasks.add(it.key)
                it.value.run()
            }
            InteractionOpt.logInfo("scheduler: $groupId finished")
            onAllDone.invoke()
        }

        override fun onCancel(task: TaskGroup) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88203).isSupported) {
                return
            }
        }

        override fun onFail(task: TaskGroup) {
            if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 88202).isSupported) {
                return
            }
            MainThread.cancelPending(timeoutTask)
        }
    })
    private var lastStartTime = 0L

    private val controlsByTask = HashMap<PreloadTask, Action2>()

    private val completedTasks = HashSet<PreloadTask>()

    /**
     * Read in the group's onStart each time the group starts, as the deadline in milliseconds.
     */
    protected abstract val timeout: Long

    fun isDone(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88208)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return taskGroup.isFinished()
    }

    /**
     * Drops the pending deadline without touching the group; onFinish and onFail already do this
     * themselves.
     */
    fun cancelTimeout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88210).isSupported) {
            return
        }
        MainThread.cancelPending(timeoutTask)
    }

    fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88206).isSupported) {
            return
        }
        taskGroup.start()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
