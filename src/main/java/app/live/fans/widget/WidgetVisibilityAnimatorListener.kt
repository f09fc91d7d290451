/*
 * Writes isSelected into the control context's visible state when the animation ends or is
 * cancelled, so observers learn the final visibility either way. A null controlContext or visible
 * state skips the write. After writing, it removes every listener from the given animator set,
 * this one included.
 */
package app.live.fans.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.bytedance.android.livesdk.chatroom.widget.PlayerVisibilityControllerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Publishes the final visibility state when the animation ends or is cancelled.
 */
class WidgetVisibilityAnimatorListener(
    private val widget: PlayerVisibilityControllerWidget,
    private val isSelected: Boolean,
    private val animatorSet: AnimatorSet?
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        val patch = PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 55873)
        if (patch.isSupported) {
            return
        }
        widget.controlContext?.controlVisibleState()?.setValue(isSelected)
        // Removing the listeners means a later run of the same set no longer publishes through
        // them. A null set leaves its listeners in place.
        animatorSet?.removeAllListeners()
    }

    override fun onAnimationEnd(animation: Animator) {
        val patch = PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 55874)
        if (patch.isSupported) {
            return
        }
        widget.controlContext?.controlVisibleState()?.setValue(isSelected)
        animatorSet?.removeAllListeners()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
