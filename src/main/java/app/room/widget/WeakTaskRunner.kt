/*
 * Forwards widget task callbacks to a weakly held WidgetStateListener. When no delegate is set, or
 * its referent has been garbage-collected, it falls back to its own DirectTaskRunner. Each
 * callback picks its target again at call time, so changing delegate, or losing its referent,
 * affects routing from the next call on.
 */
package app.room.widget

import app.task.BaseTask
import app.room.widget.listener.WidgetCallback
import app.room.widget.listener.WidgetStateListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class WeakTaskRunner : WidgetStateListener {

    /**
     * Created once per runner and reused for every fallback call.
     */
    private val directRunner = DirectTaskRunner()

    /**
     * Held weakly so this runner does not keep the delegate reachable; null sends every call to
     * directRunner.
     */
    var delegate: WeakReference<WidgetStateListener>? = null

    override fun onStart(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(
                arrayOf(task, widgetVisibilityControl),
                this,
                changeQuickRedirect,
                false,
                88219
            ).isSupported
        ) {
            return
        }
        (delegate?.get() ?: directRunner).onStart(task, widgetVisibilityControl)
    }

    override fun onSuccess(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(
                arrayOf(task, widgetVisibilityControl),
                this,
                changeQuickRedirect,
                false,
                88221
            ).isSupported
        ) {
            return
        }
        (delegate?.get() ?: directRunner).onSuccess(task, widgetVisibilityControl)
    }

    override fun onFailure(task: BaseTask, widgetVisibilityControl: WidgetCallback) {
        if (PatchProxy.proxy(
                arrayOf(task, widgetVisibilityControl),
                this,
                changeQuickRedirect,
                false,
                88220
            ).isSupported
        ) {
            return
        }
        (delegate?.get() ?: directRunner).onFailure(task, widgetVisibilityControl)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
