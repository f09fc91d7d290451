package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt

/**
 * 在 alpha 动画开始时显示空视图和面板视图。
 */
internal class WidgetShowListener(
    private val widget: LiveGiftListLandscapeStyleWidgetKt
) : AnimatorListenerAdapter() {
    /**
     * Both views are made visible at the start, so any alpha the animation applies is seen from
     * its first frame. A null empty image is skipped.
     */
    override fun onAnimationStart(animator: Animator?) {
        widget.emptyImage?.setVisibility(View.VISIBLE)
        widget.setPanelVisibility(View.VISIBLE)
    }
}
