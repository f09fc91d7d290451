/*
 * On each frame this sets cyvaLiaLayout's width to 131 dp in pixels times the animated factor,
 * truncated to Int, so 0.5 gives half the width. A null layout skips both steps.
 */
package app.cyvalia.animation

import android.animation.ValueAnimator
import com.bytedance.android.live.profit.fansclub.widget.UserInfoFansClubWidget
import com.bytedance.common.utility.UIUtils

class ExpandWidthListener(val widget: UserInfoFansClubWidget) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animValue = animation.animatedValue as Float
        val params = widget.cyvaLiaLayout?.layoutParams

        params?.width = (UIUtils.dip2Px(widget.context, 131f) * animValue).toInt()
        widget.cyvaLiaLayout?.layoutParams = params
    }
}
