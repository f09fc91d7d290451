/*
 * Has the same effect as OwnerFloatInvalidator: the animated Float is written to the owning Dot's
 * floatValue and the Dot's view is invalidated, but with a different PatchProxy number.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OwnerFloatInvalidatorAlt(val owner: DotAnimationView.Dot) :
    ValueAnimator.AnimatorUpdateListener {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The animatedValue cast to Float fails with ClassCastException on an animator built with
     * ofInt.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            69902
        )
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.floatValue = animation.animatedValue as Float
        owner.view.invalidate()
    }
}
