/*
 * When the animation ends, removes its Dot from the dots collection of that Dot's outer view,
 * unless PatchProxy reports the call handled; the start and end points are only stored.
 */
package app.live.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RemoveOnEndListener(val owner: DotAnimationView.Dot,
    val startPoint: PointF,
    val endPoint: PointF
): AnimatorListenerAdapter() {
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onAnimationEnd(animation: Animator) {
        if (!PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 69906).isSupported) {
            owner.outer.dots.remove(owner)
        }
    }
}
