/*
 * Animator listener that passes the stored gift view to the holder's onTabClick when the animation
 * ends, and that also runs after a cancel.
 */
package app.live.gift.panel

import android.animation.Animator
import android.view.View
import app.common.util.AnimatorAdapter

/** 动画结束后把该视图交给 holder 处理。 */
class PanelHideAnimatorListener(
    val holder: GiftItemViewHolder,
    val giftView: View
) : AnimatorAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.onTabClick(giftView)
    }
}
