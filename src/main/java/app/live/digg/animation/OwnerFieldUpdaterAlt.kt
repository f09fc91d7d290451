/*
 * Works like OwnerFieldUpdater: each frame's Float goes into the owning Dot's fieldValue and the
 * Dot's view is invalidated. Only the PatchProxy number differs.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OwnerFieldUpdaterAlt(val owner: DotAnimationView.Dot) :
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
            69904
        )
        // If changeQuickRedirect handles the call, neither the field write nor the invalidate
        // happens for this frame.
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.fieldValue = animation.animatedValue as Float
        owner.view.invalidate()
    }
}
