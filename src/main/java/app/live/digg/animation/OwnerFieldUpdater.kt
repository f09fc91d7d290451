/*
 * Stores each frame's Float in the owning Dot's fieldValue and then invalidates that Dot's view,
 * so the next draw picks up the new value.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OwnerFieldUpdater(val owner: DotAnimationView.Dot) :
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
            69903
        )
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.fieldValue = animation.animatedValue as Float
        // Invalidation comes after the assignment so that the redraw reads the updated fieldValue.
        owner.view.invalidate()
    }
}
