/*
 * When an animator starts, prepares the host's avatar background and shadow views: it shrinks the
 * background to a 1dp square and makes both views visible. onAnimationEnd adds nothing beyond the
 * base class.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimationStartListener(
    val host: CityMatchAnimController
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25738).isSupported) {
            return
        }
        super.onAnimationStart(animation)
        val lp = host._anchorAvatarBg.layoutParams
        // At density 3.0 this gives 3 px; the float is truncated, not rounded.
        lp.width = ScreenUtils2.dpToPx(1f).toInt()
        lp.height = ScreenUtils2.dpToPx(1f).toInt()
        // Assigning layoutParams back requests a new layout; changing lp alone would not be
        // applied.
        host._anchorAvatarBg.layoutParams = lp
        host.show(host._anchorAvatarBg)
        host.show(host._anchorShadow)
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 25739).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
    }
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
