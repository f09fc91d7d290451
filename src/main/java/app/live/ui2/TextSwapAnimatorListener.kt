/*
 * When its animation starts, sets the panel's title text and makes it visible, then shows or hides
 * the hot label by the visible flag. A null hot label is skipped.
 */
package app.live.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone

/**
 * TextSwap动画监听器
 *
 */
internal class TextSwapAnimatorListener(
    private val target: VSProgressPanel,
    private val visible: Boolean,
    private val text: String
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        target.titleView.text = text
        target.titleView.setVisibilityVisible()
        target.hotLabel?.visibleOrGone(visible)
    }
}
