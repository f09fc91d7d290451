/*
 * Removes a dot from its owner's dots collection once the dot's animator ends, so the owner stops
 * tracking it.
 */
package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CircleAnimationEndListener(
    @JvmField val holder: DotAnimationView.Dot,
    @JvmField val start: PointF,
    @JvmField val end: PointF
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // When PatchProxy reports the call as handled through changeQuickRedirect, the method
        // returns and the removal below is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 69897).isSupported) {
            return
        }
        holder.owner.dots.remove(holder)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
