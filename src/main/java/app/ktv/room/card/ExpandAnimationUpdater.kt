/*
 * Per-frame listener that grows a target view while an animator runs. The animator's Float value
 * scales both the view's height, up to maxHeight, and its alpha, so at 0 the view is flat and
 * transparent and at 1 it is fully sized and opaque.
 */
package app.ktv.room.card

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ExpandAnimationUpdater(
    private val animator: ValueAnimator,
    private val controlView: KtvVideoRoomControlView,
    private val targetView: View,
    private val layoutParams: ViewGroup.LayoutParams,
    private val maxHeight: Int
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                78085
            ).isSupported
        ) return
        // Example: with maxHeight 400 and an animated value of 0.25, the height becomes 100 px and
        // the alpha 0.25. toInt truncates, so 0.999 of 400 gives 399. The animator must produce
        // Float values, or the cast fails.
        layoutParams.height = ((animator.animatedValue as Float) * maxHeight).toInt()
        targetView.alpha = (animator.animatedValue as Float)
        // Setting layoutParams again makes the view request a new layout; changing the height
        // field on the same object alone would not trigger a re-measure.
        targetView.layoutParams = layoutParams
    }
}
