/*
 * On each animator frame, resizes the widget's root view to the animated integer height and fades
 * its head and head-back views as the animation progresses.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import app.common.util.setLayoutHeight
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OvalFollowAnimationUpdater(val widget : NewAnimOvalFollowWidget) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 55620).isSupported) {
            return
        }
        // A frame whose animated value is not an Int changes nothing.
        val value : Int = (animation.animatedValue as? Int) ?: return
        widget.rootView?.let { it.setLayoutHeight(value) }
        // Alpha runs opposite to progress. For example, at fraction 0.25 both head views sit at
        // alpha 0.75, and they are fully transparent at the end.
        val animatedFraction = 1.0f - animation.animatedFraction
        widget.headView?.setAlpha(animatedFraction)
        widget.headBackView?.setAlpha(animatedFraction)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
