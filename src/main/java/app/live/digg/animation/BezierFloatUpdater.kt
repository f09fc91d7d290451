/*
 * Copies each frame's animated Float from a ValueAnimator into the owning Dot's floatValue. It
 * does not invalidate any view itself, so a redraw has to come from somewhere else.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BezierFloatUpdater(
    val owner: DotAnimationView.Dot,
    val startPoint: PointF,
    val endPoint: PointF
) :
    ValueAnimator.AnimatorUpdateListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            69900
        )
        // When PatchProxy reports the call as handled through changeQuickRedirect, the copy into
        // floatValue is skipped for this frame.
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.floatValue = animation.animatedValue as Float
    }
}
