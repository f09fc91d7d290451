/*
 * Forwards only an animation's end to the holder, passing the view captured at construction.
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation reaches
 * onAnimationFinished too.
 */
package gift.panel.item

import android.animation.Animator
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 面板动画监听器
 */
class PanelAnimatorListener(
    private val panel: GiftPanelItemViewHolder,
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 63716).isSupported) {
            return
        }
        panel.onAnimationFinished(view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
