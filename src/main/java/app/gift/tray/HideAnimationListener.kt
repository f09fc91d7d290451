/*
 * Animator listener that shows a view when a hide animation starts, then sets it gone and clears
 * the widget's hideAnimator when it ends. Each callback runs only when PatchProxy does not handle
 * the call.
 */
package app.gift.tray

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideAnimationListener(private val widget: GiftTrayWidget, private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        if (!PatchProxy.proxy(arrayOf(animator),
            this,
            changeQuickRedirect,
            false,
            65435).isSupported) {
            view.setVisibilityGone()
            // Clearing the reference marks that no hide animation is running. Android calls
            // onAnimationEnd after a cancel too, so this runs either way.
            widget.hideAnimator = null
        }
    }

    override fun onAnimationStart(animator: Animator) {
        if (!PatchProxy.proxy(arrayOf(animator),
            this,
            changeQuickRedirect,
            false,
            65434).isSupported) view.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
