/*
 * Prepares the indicator when its show animation starts, and sets the root width when the
 * animation is cancelled. On start, the root view becomes visible and the widget is reset. The
 * label switcher then gets text chosen by status. Finally, the alpha area and the gradient are set
 * to alpha 0 and a flat #26000000. On cancel, only the root view's layout width changes, to
 * 52.dpToPx() cut to an Int.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.view.View
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.common.util.dpToPx

class IndicatorShowListener(widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation, (if (isReverse) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83666
            ).isSupported
        ) {
            return
        }
        widget.douPlusRootView?.visibility = View.VISIBLE
        // The label is set after onReset, so for status 1 or 4 it is the last write to the
        // switcher in this callback.
        widget.onReset()
        // Only status 1 and status 4 set a label here. Any other status keeps whatever text the
        // switcher already holds.
        if (widget.status == 1) {
            widget.infoLabelSwitcher?.setCurrentText(
                ResUtil.getString(R.string.garvinia_dou_plus_indicator_on)
            )
        } else if (widget.status == 4) {
            widget.infoLabelSwitcher?.setCurrentText(
                ResUtil.getString(R.string.garvinia_dou_plus_indicator_audit)
            )
        }
        // The alpha area is hidden by alpha only. Its visibility is not changed here.
        widget.setAlphaRecursive(widget.alphaChangeArea, 0f)
        widget.setGradientColors(widget.douPlusRootView,
            Color.parseColor("#26000000"), Color.parseColor("#26000000")
        )
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83667)
                .isSupported
        ) {
            return
        }
        val rootView = widget.douPlusRootView
        // With a null root view, cancel does nothing. Otherwise the changed params are assigned
        // back through the setter so the new width is applied.
        if (rootView != null) {
            val params = rootView.layoutParams
            // The Float from dpToPx is truncated by toInt, not rounded.
            params.width = 52.dpToPx().toInt()
            rootView.layoutParams = params
        }
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
