/*
 * Listens to the progress bar's intro animation. On start it makes combo_progress_bar_container
 * visible. On end it finishes the view and then starts hiding its progress bar. Both callbacks
 * return early when this class's changeQuickRedirect is set and the proxy reports isSupported.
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

class ComboProgressStartAnimator(
    val progressView: ComboProgressAnimationView
) : AnimatorListenerAdapter() {
    public override fun onAnimationStart(animation: Animator) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                63404
            ).isSupported
        ) {
            return
        }
        (progressView.findViewById<View>(R.id.combo_progress_bar_container) as ConstraintLayout?)?.setVisibility(View.VISIBLE)
    }

    public override fun onAnimationEnd(animation: Animator) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                63405
            ).isSupported
        ) {
            return
        }
        // finish always runs before the hide starts. The hide is skipped only when the proxy on
        // ComboProgressAnimationView's own changeQuickRedirect reports isSupported.
        ComboProgressAnimationView.finish(progressView)
        if (!PatchProxy.proxy(
                arrayOf<Any>(progressView, 1800L), null,
                ComboProgressAnimationView.changeQuickRedirect, true, 63414
            ).isSupported
        ) {
            progressView.startProgressBarHide()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
