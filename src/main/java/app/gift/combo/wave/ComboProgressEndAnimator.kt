/*
 * Listens to an animation on a ComboProgressAnimationView, marking the view as running when it
 * starts. When it ends, the listener shows the view's count container and then either restarts the
 * end animation or clears the running flag. The animate flag fixed at construction decides whether
 * a pending end may restart the animation.
 */
package app.gift.combo.wave

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboProgressAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import android.animation.AnimatorListenerAdapter

class ComboProgressEndAnimator(
    val progressView: ComboProgressAnimationView, val animate: Boolean
) : AnimatorListenerAdapter() {
    public override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        // If a redirect is installed and the proxy reports the call as supported, the method
        // returns before touching isRunning. The boolean is passed as a byte, 1 for true and 0 for
        // false.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(
                    animation, (if (isReverse) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 63408
            ).isSupported
        ) {
            return
        }
        progressView.isRunning = true
    }

    public override fun onAnimationStart(animation: Animator) {
        // The single-argument start is routed to the two-argument form with isReverse false, so
        // both start paths set isRunning.
        onAnimationStart(animation, false)
    }

    public override fun onAnimationEnd(animation: Animator) {
        // Same early return as on start, keyed by its own number, which skips both the visibility
        // change and the running update.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                63409
            ).isSupported
        ) {
            return
        }
        (progressView.findViewById<View>(R.id.combo_count_container) as ConstraintLayout?)?.setVisibility(View.VISIBLE)
        // When an end is pending and animate is true, the end animation runs again and isRunning
        // stays true. Otherwise isRunning is cleared.
        if (progressView.isEndPending && animate) {
            ComboProgressAnimationView.animateEnd(progressView, true)
        } else {
            progressView.isRunning = false
        }
    }

    companion object {
        /**
         * This is a plain static field, so the checks above read it directly. While it is null,
         * both callbacks always run their normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
