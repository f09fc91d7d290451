/*
 * When the animation it listens to ends, it makes the target view INVISIBLE.
 */
package feedback.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 动画结束后让动画执行的view不显示
 *
 */
class HideOnEndListener(private val target: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf(animation ), this, changeQuickRedirect, false, 60584).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        // INVISIBLE, unlike GONE, keeps the view's space in the layout, so neighbouring views do
        // not shift when it disappears.
        target.visibility = View.INVISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
