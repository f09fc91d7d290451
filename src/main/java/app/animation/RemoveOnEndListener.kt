/*
 * Drops its bubble from the owning view's bubbles collection once the animation it listens to
 * ends, so the view stops holding that bubble after its animation is over.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RemoveOnEndListener(
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54656).isSupported) {
            return
        }
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation also
        // removes the bubble; if the bubble is already gone, remove does nothing.
        owner.view.bubbles.remove(owner)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
