/*
 * Reaches the tab through the handler's target ImmersiveViewModel and reads its current uiState
 * value as a TabUiState. A null state or value skips the flag, but resetTab still runs.
 */
package app.live.explore.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

/**
 * Tab 点击动画监听器
 *
 * Features:
 * - 动画结束或取消时清除 animating 标记
 * - 重置 Tab
 */
class TabClickAnimatorListener(
    private val scaleX: ObjectAnimator,
    private val scaleY: ObjectAnimator,
    private val tabClickHandler: TabClickHandler
) : AnimatorListenerAdapter() {

    /**
     * Cancelling an animator also calls onAnimationEnd, so these steps run twice for a cancelled
     * click.
     */
    override fun onAnimationCancel(animation: Animator?) {
        super.onAnimationCancel(animation)
        val viewModel = tabClickHandler.target
        (viewModel.safeGetState()?.uiState?.value as TabUiState?)?.animating = false
        viewModel.resetTab()
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        val viewModel = tabClickHandler.target
        (viewModel.safeGetState()?.uiState?.value as TabUiState?)?.animating = false
        viewModel.resetTab()
    }
}
