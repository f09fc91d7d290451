/*
 * Shows the widget's title text and end layout as soon as the attached animation starts, so both
 * views are visible while it runs. The end callback is empty, so the views keep whatever
 * visibility they have when the animation finishes.
 */
package app.draw.convert

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowEndLayoutListener internal constructor(private val widget: LiveGuessDrawPlayWidget)  : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 57287).isSupported) {
            UIUtils.setViewVisibility(widget.titleText, View.VISIBLE)
            UIUtils.setViewVisibility(widget.mEndLayout, View.VISIBLE)
        }
    }

    override fun onAnimationEnd(animation: Animator?) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
