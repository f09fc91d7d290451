/*
 * Hides douPlusRootView and resets the widget when the collapse width animation ends or is
 * cancelled. IndicatorAnimStarter attaches it to expandAnimator, so an animator that a new run
 * replaces also hides the root.
 */
package app.rank.audience.widget.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorHideListener(widget: AbsIndicatorAnimWidget) :
    AnimatorListenerAdapter() {
    private val widget: AbsIndicatorAnimWidget
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83688)
                .isSupported
        ) {
            return
        }
        // On Android, cancel is followed by onAnimationEnd, so a cancelled run executes this work
        // twice. reset() must therefore tolerate being called again.
        widget.douPlusRootView?.visibility = View.GONE
        widget.reset()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 83689)
                .isSupported
        ) {
            return
        }
        widget.douPlusRootView?.visibility = View.GONE
        widget.reset()
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
