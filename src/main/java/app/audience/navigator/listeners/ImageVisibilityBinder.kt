/*
 * Ties the visibility of the navigator's clearScreenView to how a task ends. Invoking the binder
 * hands leaveListener and a callback to the runner; the callback hides the view on success and
 * shows it on failure. The view is looked up again each time the callback fires.
 */
package app.audience.navigator.listeners

import com.bytedance.android.live.room.navi.tetris.AudienceRoomNavigatorTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.room.widget.WeakTaskRunner
import app.room.widget.listener.WidgetCallback

class ImageVisibilityBinder(
    private val navigator: AudienceRoomNavigatorTetris,
    leaveListener: LeaveButtonTask,
) : Function1<WeakTaskRunner, Unit> {
    private val leaveListener = leaveListener
    override fun invoke(runner: WeakTaskRunner) {
        // When PatchProxy reports the call as supported, the method returns before anything is
        // registered with the runner.
        if (PatchProxy.proxy(arrayOf(runner), this, changeQuickRedirect, false, 31747).isSupported) {
            return
        }
        runner.onSuccess(leaveListener, object : WidgetCallback {

            override fun onSuccess() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31746).isSupported) {
                    return
                }
                // The view is read when the callback fires, not when invoke runs; if it is null
                // then, nothing changes.
                val img = navigator.clearScreenView
                if (img != null) {
                    img.setVisibilityGone()
                }
            }

            override fun onFailure() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31745).isSupported) {
                    return
                }
                val img = navigator.clearScreenView
                if (img != null) {
                    img.setVisibilityVisible()
                }
            }

        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
