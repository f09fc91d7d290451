/*
 * Prepares a view for a fade-in: on start the view becomes transparent and then visible, and on
 * end it becomes opaque and the widget's fadeAnimator is cleared.
 */
package app.gift.tray

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowAnimationListener(private val widget: GiftTrayWidget, private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        // A supported PatchProxy result means the call was handled there, so the normal body is
        // skipped.
        if (PatchProxy.proxy(arrayOf(animator),
            this,
            changeQuickRedirect,
            false,
            65437).isSupported) return
        view.setAlpha(1.0f)
        widget.fadeAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
        if (!PatchProxy.proxy(arrayOf(animator),
            this,
            changeQuickRedirect,
            false,
            65436).isSupported) {
            // Alpha drops to zero before the view is shown, so it never appears at full opacity
            // first.
            view.setAlpha(0.0f)
            view.setVisibilityVisible()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
