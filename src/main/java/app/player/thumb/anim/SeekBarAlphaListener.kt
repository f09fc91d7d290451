/*
 * Drives the seek bar's alpha from a float ValueAnimator. TitleUpdater attaches it to the 0-to-1
 * fade that brings the seek bar back after the title fades out for an empty title.
 */
package app.player.thumb.anim

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeekBarAlphaListener internal constructor(private val panel: ThumbProcessViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52561)
        if (proxy.isSupported) {
            return
        }

        // animatedValue is cast to Float, so only ofFloat animators fit; a null seek bar is
        // skipped.
        panel.seekBar?.apply {
            alpha = animation.animatedValue as Float
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
