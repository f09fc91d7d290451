/*
 * Drives the width of the widget's rank animation container from a ValueAnimator. On each frame,
 * the animated Int becomes the width in the shared layout params, and those params are assigned
 * back to the container so it is laid out again.
 */
package rank.entrance

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.bytedance.android.livesdk.rank.dailyrank.globalrank.RankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankAnimUpdateListener(
    val widget: RankEntranceWidget,
    width: Int,
    height: Int,
    val layoutParams: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 83839).isSupported) {
            return
        }
        // animatedValue must be an Int, as produced by ValueAnimator.ofInt; any other type throws
        // ClassCastException here.
        layoutParams.width = animation.animatedValue as Int
        widget.mRankAnimContainer.layoutParams = layoutParams
    }
}
