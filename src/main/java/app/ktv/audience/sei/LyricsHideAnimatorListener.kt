/*
 * Hides a KtvAudienceLyricsDisplayView once the animator it listens to finishes. A Robust patch
 * may take over the callback first, in which case the view is left as it is.
 */
package app.ktv.audience.sei

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsHideAnimatorListener(@JvmField val view: KtvAudienceLyricsDisplayView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(
                    animation
                ),
                this,
                changeQuickRedirect,
                false,
                77534
            ).isSupported
        ) {
            return
        }
        // Setting GONE only at the end lets the hide animation play on a visible view. A cancelled
        // animator also reaches onAnimationEnd, so the view is hidden in that case too.
        super.onAnimationEnd(animation)
        view.setVisibility(View.GONE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
