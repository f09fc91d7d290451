/*
 * On each frame, moves width between douPlusRootView and onlineInfoArea in proportion to a Float
 * progress, and fades in the new-order texts. Widths are computed from the span saved in widthRef
 * above a 52dp floor; when the span is not larger than that floor, both widths are left untouched.
 */
package app.rank.audience.widget.listeners

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import app.common.util.dpToPx

/**
 * [animator] 指示条的进度动画
 * [widget] 指示条组件
 */
class IndicatorWidthListener(
    private val animator: ValueAnimator,
    private val widget: AbsIndicatorAnimWidget,
    private val widthRef: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf(animator),
                this,
                changeQuickRedirect,
                false,
                83700
            ).isSupported
        ) {
            return
        }
        val value = this.animator.animatedValue as Float

        widget.douPlusRootView?.run {
            if (widthRef.element > 52.dpToPx()) {
                val layoutParam = layoutParams
                // Example: if 52dp is 150px, widthRef holds 450 and value is 0.5, the root gets
                // 300*0.5+150 = 300px and the online area below gets 0.5*300+1 = 151px. At value 1
                // the online area is 1px wide.
                layoutParam.width =
                    ((widthRef.element - 52.dpToPx()) * value).toInt() + 52.dpToPx().toInt()
                layoutParams = layoutParam
            }
        }
        widget.onlineInfoArea?.run {
            if (widthRef.element > 52.dpToPx()) {
                val layoutParam = layoutParams
                layoutParam.width =
                    ((1 - value) * (widthRef.element - 52.dpToPx())).toInt() + 1
                layoutParams = layoutParam
            }
        }

        // Alpha rises three times as fast as progress and reaches 1 a third of the way through;
        // for example, value 0.2 gives 0.6.
        widget.setAlphaRecursive(widget.newOrderCopyWriter,
            3 * value
        )
        widget.newOrderUserName?.run {
            alpha = 3 * value
        }
    }
}
