/*
 * Applies a View visibility value to the widget's thumbnail processor unless the ad banner blocks
 * it.
 */
package app.live.ui2

import android.view.View.GONE
import android.view.View.VISIBLE
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.widget.LiveThumbProcessWidget

/**
 * 根据可见性变化设置缩略图显隐
 */
class ThumbVisibilityAction(
    private val widget: LiveThumbProcessWidget,
    private val forceShow: Boolean
) : (Int) -> Unit {

    override fun invoke(visibility: Int) {
        // While the ad banner shows, only forceShow lets a change through.
        if (widget.roomContext?.isAdBannerShowing?.value == true && !forceShow) {
            return
        }
        // Even when forced, a showing banner over vertical video blocks it.
        if (widget.roomContext?.isAdBannerShowing?.value == true
            && widget.roomContext?.isVerticalVideo?.value == true
        ) {
            return
        }

        // Only VISIBLE and GONE act, so INVISIBLE is ignored. VISIBLE touches rootView only when
        // it isn't already visible.
        when (visibility) {
            VISIBLE -> {
                widget.thumbProcessor?.run {
                    rootView.takeIf { it.visibility != VISIBLE }?.setVisibilityVisible()
                }
            }
            GONE -> widget.thumbProcessor?.hideView()
        }
    }
}
