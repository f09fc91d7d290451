/*
 * Fades the thumb title, and the hot label with it, by the float animator value; TitleUpdater uses
 * it on the 1-to-0 fade that runs when the title becomes empty.
 */
package app.player.thumb.anim

import android.animation.ValueAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleAlphaListener(
    private val panel: ThumbProcessViewHolder, private val title: String?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52563)
        if (proxy.isSupported) {
            return
        }

        panel.thumbTitle?.apply {
            alpha = animation.animatedValue as Float
        }

        panel.hotLabel?.apply {
            // A hot label that is hidden or gone keeps its alpha, so only a shown label fades
            // along with the title.
            if (visibility == View.VISIBLE) {
                alpha = animation.animatedValue as Float
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
