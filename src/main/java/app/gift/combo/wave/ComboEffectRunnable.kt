/*
 * Drives a one-shot Lottie effect inside a ComboEffectAnimationView. run loads animationPath into
 * effectView, registers an end listener bound to container, then starts playback. Both end
 * overloads remove effectView from container only while it is still a child. Each entry point
 * first offers the call to PatchProxy.proxy and returns if it reports isSupported.
 */
package app.gift.combo.wave

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboEffectAnimationView
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Plays the Lottie file named by animationPath, then detaches the view when it ends.
 */
class ComboEffectRunnable(
    val container: ComboEffectAnimationView,
    val effectView: LottieAnimationView,
    val animationPath: String
) : Runnable {
    override fun run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 63370
            ).isSupported
        ) {
            return
        }
        effectView.setAnimation(animationPath)
        effectView.addAnimatorListener(object : AnimatorListenerAdapter() {
            public override fun onAnimationEnd(animation: Animator) {
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf<Any>(
                            animation
                        ), this, changeQuickRedirect, false,
                        63369
                    ).isSupported
                ) {
                    return
                }
                // indexOfChild returns -1 when effectView is not in container, so an end event for
                // a view that was already removed, or never added, does nothing.
                if (container.indexOfChild(effectView) >= 0) {
                    container.removeView(effectView)
                }
            }

            public override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf<Any>(
                            animation,
                            (if (isReverse) 1 else 0).toByte()
                        ), this, changeQuickRedirect, false, 63368
                    ).isSupported
                ) {
                    return
                }
                // If both end overloads fire for one playback, the second sees indexOfChild at -1
                // and leaves the container alone.
                super.onAnimationEnd(animation, isReverse)
                if (container.indexOfChild(effectView) >= 0) {
                    container.removeView(effectView)
                }
            }
        })
        // Playback starts only after the listener is attached, so even a very short animation
        // cannot end unobserved.
        effectView.playAnimation()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
