/*
 * Applies each animated float to the landscape gift widget. The empty image takes the value
 * directly. The panel takes 60% of it, but only on tab 5; for example, 0.5 gives the panel 0.3.
 */
package app.live.gift.panel

import android.animation.ValueAnimator
import app.gift.helper.getCurrentTabIndex
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt

/**
 * ValueAnimator 更新监听器。
 * 当 alpha 动画更新值时，将其应用到空视图和礼物面板。
 */
internal class WidgetAlphaListener(
    private val widget: LiveGiftListLandscapeStyleWidgetKt
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        widget.emptyImage?.setAlpha(value)

        // 当前 tab 索引为 5 时同时设置面板透明度
        if (getCurrentTabIndex() == 5) {
            widget.panel?.setAlpha(value * 0.6f)
        }
    }
}
