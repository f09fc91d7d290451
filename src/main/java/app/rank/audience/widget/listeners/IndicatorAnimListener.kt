/*
 * Drives an AbsIndicatorAnimWidget through one indicator animation. Start records the online-info
 * root width into a shared IntRef. Cancel only clears the new-order flag. End restores the
 * indicator's resting views and starts another animation if orders are still pending.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class IndicatorAnimListener(
    private val widget: AbsIndicatorAnimWidget,
    private val widthRef: Ref.IntRef
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animator: Animator?) {
        // When PatchProxy reports the call as supported, the body is skipped. Every callback here
        // opens with this check, each under its own id.
        if (PatchProxy.proxy(
                arrayOf(animator),
                this,
                changeQuickRedirect,
                false,
                83698
            ).isSupported
        ) {
            return
        }
        super.onAnimationCancel(animator)
        // Views are left as the animation left them; only onAnimationEnd restores them.
        widget.isShowingNewOrder = false
    }

    override fun onAnimationEnd(animator: Animator?, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(animator, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83699
            ).isSupported
        ) {
            return
        }
        widget.isShowingNewOrder = false
        widget.newOrderUserName?.visibility = View.GONE
        widget.newOrderCopyWriter?.visibility = View.GONE
        widget.setAlphaRecursive(widget.onlineInfoArea, 1f)
        // A positive count is shown again, so a count of 3 calls showCount(3). Zero or below hides
        // the data area and shows the label switcher instead.
        if (widget.count > 0) {
            widget.showCount(widget.count)
        } else {
            widget.dataInfoArea?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            widget.infoLabelSwitcher?.run {
                if (visibility == View.GONE) {
                    visibility = View.VISIBLE
                }
            }
        }
        widget.indicatorBoundary?.visibility = View.VISIBLE
        widget.indicatorDou?.visibility = View.VISIBLE
        // The flag was cleared above, so it is already false when the next pending order's
        // animation starts here.
        if (!widget.pendingNewOrders.isNullOrEmpty()) {
            widget.showNewOrderAnim()
        }
    }

    override fun onAnimationStart(animator: Animator?, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(animator, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83697
            ).isSupported
        ) {
            return
        }
        // IntRef is a shared mutable box, so any holder of the same reference reads this width. It
        // records 0 when the root view is null.
        widthRef.element = widget.onlineInfoRootView?.width ?: 0
    }

    /**
     * Older platforms call only the one-argument callbacks. These forward with isReverse false, so
     * both paths run the same body.
     */
    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd(animation, false)
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }
}
