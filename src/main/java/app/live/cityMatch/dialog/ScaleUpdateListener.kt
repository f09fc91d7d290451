/*
 * Scales the host's _anchorAvatar evenly on each frame: the animator's float value is applied to
 * both scaleX and scaleY about the view's pivot, so 1.0 is natural size and 0.5 is half.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaleUpdateListener(
    val host: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25744).isSupported) {
            return
        }
        // Needs Float animated values; other types fail this cast.
        val value = animation.animatedValue as Float
        host._anchorAvatar.scaleX = value
        host._anchorAvatar.scaleY = value
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
