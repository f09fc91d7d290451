/*
 * Makes the target view visible but fully transparent when an animation starts, so whatever the
 * animation then changes begins from zero opacity. Both start callbacks lead to the same body, and
 * the one-argument form passes isReverse as false.
 */
package feedback.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 渐现动画开始时
 *
 * @property target 执行动画的view
 */
class FadeInStartListener(private val target: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
        // When the redirect reports the call as supported, it replaces the whole body. isReverse
        // is passed to it as the byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(animation, if (isReverse) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 60583).isSupported) {
            return
        }
        // Alpha is zeroed before the view is shown, so it becomes visible already transparent.
        target.alpha = 0.0f
        target.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
