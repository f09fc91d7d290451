/*
 * Keeps a preload task's completion state in a TaskRunner, so subclasses only call setDone when
 * their work ends, while listeners and isComplete read that runner. Every member first asks
 * PatchProxy whether changeQuickRedirect supplies a replacement and, when isSupported is true,
 * returns that result instead of running its own body.
 */
package app.task

import live.preload.task.PreloadListener
import live.preload.task.PreloadTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseTask(override val id: String) : PreloadTask {

    /**
     * Holds this task's state; isComplete, addStateListener, setDone and reset all delegate to it.
     */
    private val stateHolder = TaskRunner<BaseTask>()

    override val isComplete: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8852)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return stateHolder.isFinished()
        }

    fun addStateListener(listener: PreloadListener<BaseTask>) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 8853).isSupported) {
            return
        }
        stateHolder.setup(this, listener)
    }

    /**
     * The flag goes to PatchProxy as a byte, 1 for true and 0 for false, and is then passed
     * unchanged to finish.
     */
    open fun setDone(exception: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (exception) 1 else 0).toByte()), this, changeQuickRedirect, false, 8851).isSupported) {
            return
        }
        stateHolder.finish(exception)
    }

    /**
     * Starts the state holder (runs the task); TaskGroup.run calls this right after attaching its listener.
     */
    fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8854).isSupported) {
            return
        }

        stateHolder.start()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
