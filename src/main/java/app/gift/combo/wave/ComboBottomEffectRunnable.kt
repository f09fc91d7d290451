/*
 * Loads the combo bottom effect asset into a Lottie view and attaches a listener that takes the
 * view out of the owner's combo_bottom_effect_container when the animation ends. run sets the
 * animation and the listener but does not call playAnimation itself. Every entry point returns
 * early when changeQuickRedirect is set and PatchProxy.proxy reports isSupported.
 */
package app.gift.combo.wave

import android.animation.Animator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboBottomAnimationView
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ComboBottomEffectRunnable(
    val owner: ComboBottomAnimationView,
    val effectView: LottieAnimationView
) : Runnable {
    override fun run() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                emptyArray(),
                this, changeQuickRedirect, false, 63361
            ).isSupported
        ) {
            return
        }
        // setAnimation with a String loads the Lottie file from the app's assets at this path.
        effectView.setAnimation("combo/garvinia_gift_combo_bottom_effect.json")
        // addAnimatorListener appends, so each call to run adds one more listener to the same
        // effectView.
        effectView.addAnimatorListener(object : AnimatorListenerAdapter() {
            public override fun onAnimationEnd(animation: Animator) {
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf<Any>(
                            animation
                        ), this, changeQuickRedirect,
                        false,
                        63360
                    ).isSupported
                ) {
                    return
                }
                val container = owner
                    .findViewById<FrameLayout>(R.id.combo_bottom_effect_container)
                // The container is looked up again at the end of each animation. If it is missing,
                // the index falls back to -1. If effectView is not a child, the removal is
                // skipped, so a second end callback finds nothing to remove.
                if ((container?.indexOfChild(effectView) ?: -1) >= 0) {
                    val container = owner
                        .findViewById<FrameLayout>(R.id.combo_bottom_effect_container)
                    container?.removeView(effectView)
                }
            }

            public override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf<Any>(
                            animation, (if (isReverse) 1 else 0).toByte()
                        ), this, changeQuickRedirect, false,
                        63359
                    ).isSupported
                ) {
                    return
                }
                // super may forward to the one-argument onAnimationEnd above. The indexOfChild
                // check keeps the removal from acting twice.
                super.onAnimationEnd(animation, isReverse)
                val container =
                    owner.findViewById<FrameLayout>(R.id.combo_bottom_effect_container)
                if ((container?.indexOfChild(effectView) ?: -1) >= 0) {
                    val container =
                        owner.findViewById<FrameLayout>(R.id.combo_bottom_effect_container)
                    container?.removeView(effectView)
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
