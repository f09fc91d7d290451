/*
 * Completes a VSPlayerWidget switch animation when the animation is cancelled or ends, and runs
 * the same steps in both cases. It updates the widget's switch state and render parameters, runs
 * any deferred runnable once, and then sets animationCompleted to true.
 */
package app.live.interaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerWidgetAnimatorListener(private val mWidget: VSPlayerWidget) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 43305).isSupported) {
            return
        }
        // The state is set before updateRenderViewParams so that the parameters reflect it.
        // Android calls onAnimationEnd after onAnimationCancel, so clearing pendingRunnable keeps
        // the runnable from running twice.
        this.mWidget.pendingSwitchState = 2
        this.mWidget.updateRenderViewParams()
        val animRunnable = this.mWidget.pendingRunnable
        animRunnable?.run()
        this.mWidget.pendingRunnable = null
        this.mWidget.session.liveState.animationCompleted.setValue(true)
    }

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 43306).isSupported) {
            return
        }
        // animationCompleted is set last, after the render parameters and the deferred runnable
        // are done.
        this.mWidget.pendingSwitchState = 2
        this.mWidget.updateRenderViewParams()
        val animRunnable = this.mWidget.pendingRunnable
        animRunnable?.run()
        this.mWidget.pendingRunnable = null
        this.mWidget.session.liveState.animationCompleted.setValue(true)
    }
}
