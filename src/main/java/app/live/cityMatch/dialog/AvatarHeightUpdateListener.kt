/*
 * On every animation frame, sets both the width and the height of the host's _anchorAvatarBg to
 * the animator's current float value, so the view stays square as it resizes.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarHeightUpdateListener(
    val host: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25735).isSupported) {
            return
        }
        // The animator must produce Float values or this cast throws; the value is pixels and is
        // truncated, so 120.9 becomes 120.
        val updatedFloat = animation.animatedValue as Float
        val lp = host._anchorAvatarBg.layoutParams
        lp.width = updatedFloat.toInt()
        lp.height = updatedFloat.toInt()
        host._anchorAvatarBg.layoutParams = lp
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
