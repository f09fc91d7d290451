/*
 * Hides the owning indicator view once the fade-out animation it listens to finishes.
 */
package live.volume.indicator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 渐隐动画监听处理器
 */
class HideAnimatorListener(private val owner: IndicatorView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        owner.hide()
    }
}
