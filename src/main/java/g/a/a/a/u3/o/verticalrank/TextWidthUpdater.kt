/*
 * Animator update listener that copies each animated value into the width of the widget's
 * textContainer layout params. It then requests a layout so the new width takes effect on the next
 * pass.
 */
package g.a.a.a.u3.o.verticalrank

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.rank.dailyrank.verticalrank.VerticalRankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TextWidthUpdater(
    private val widget: VerticalRankEntranceWidget
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 83968).isSupported) return
        // The animator must produce Int values, for example from ValueAnimator.ofInt. A float
        // animator would fail this cast.
        widget.textContainer.layoutParams.width = animation.animatedValue as Int

        widget.textContainer.requestLayout()
    }
}
