/*
 * On each animation frame, sizes the host's _anchorShadow to a square whose side is the animator's
 * current float value in pixels.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarSizeUpdateListener(
    val host: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25736).isSupported) {
            return
        }
        // Requires Float animated values; any other type fails the cast.
        val updatedFloat = animation.animatedValue as Float
        val lp = host._anchorShadow.layoutParams
        lp.width = updatedFloat.toInt()
        lp.height = updatedFloat.toInt()
        // Writing the params back makes the shadow lay out again at the new size every frame.
        host._anchorShadow.layoutParams = lp
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
