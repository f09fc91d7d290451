/*
 * Copies each frame's Float into the owning Dot's floatValue and requests a redraw of the Dot's
 * view, unlike BezierFloatUpdater, which only writes the value.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OwnerFloatInvalidator(val owner: DotAnimationView.Dot) :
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
            69901
        )
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.floatValue = animation.animatedValue as Float
        // Without this call, floatValue would change but the view would not redraw until something
        // else invalidated it.
        owner.view.invalidate()
    }
}
