/*
 * Moves the host's _anchorAvatarBg and _anchorShadow vertically together on each frame, setting
 * both translationY values to the animator's current float so the two views stay aligned.
 */
package app.live.cityMatch.dialog

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TranslationUpdateListener(
    val host: CityMatchAnimController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25737).isSupported) {
            return
        }
        // A pixel offset from the laid-out position; for example, -40f moves both views 40 px up.
        val value = animation.animatedValue as Float
        host._anchorAvatarBg.translationY = value
        host._anchorShadow.translationY = value
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
