/*
 * Copies each animation frame's value onto the gift switch view's alpha, so a running
 * ValueAnimator fades the view.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftSwitchAlphaListener(val switch: GiftSwitchImageView) :
    ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                62875
            ).isSupported
        ) {
            return
        }
        val giftSwitchImageView: GiftSwitchImageView = this.switch
        // The value is cast to Float, so the animator must produce floats, as
        // ValueAnimator.ofFloat does. An Int value would throw ClassCastException.
        val f: Any? = animation.getAnimatedValue()
        giftSwitchImageView.setAlpha(f as Float)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
