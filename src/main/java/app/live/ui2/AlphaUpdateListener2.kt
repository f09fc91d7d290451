/*
 * Fades the progress panel's seek bar by copying each frame's animated float straight onto the
 * bar's alpha, so a 0-to-1 animator makes it appear.
 */
package app.live.ui2

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlphaUpdateListener2(@JvmField val titleView: VSProgressPanel) :
    ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // When the Robust patch hook reports the call as handled, the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 87406).isSupported) return
        titleView.getSeekBar()?.apply {
            // The cast requires a float animator such as ValueAnimator.ofFloat, or it throws
            // ClassCastException.
            alpha = animation.animatedValue as Float
        }
    }
}
