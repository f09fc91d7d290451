/*
 * Keeps the alpha change area of an AbsIndicatorAnimWidget in step with an animator. When the
 * animation starts, the area is made visible and set to alpha 1. When it is cancelled, the area is
 * set back to alpha 0. The listener holds only the widget it was built with.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorAlphaListener(widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {
    private val widget: AbsIndicatorAnimWidget
    /**
     * Both start overloads end up here, so the body runs once whichever one is called. isReverse
     * is only passed to PatchProxy, as the byte 1 or 0.
     */
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83694
            ).isSupported
        ) {
            return
        }
        widget.alphaChangeArea?.visibility = View.VISIBLE
        widget.setAlphaRecursive(widget.alphaChangeArea, 1f)
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83695)
                .isSupported
        ) {
            return
        }
        // Cancel leaves the area visible and only sets its alpha to 0.
        widget.setAlphaRecursive(widget.alphaChangeArea, 0f)
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
