/*
 * Recolours the follow widget's oval background on every animator frame. It takes the animated Int
 * as a colour, fills a freshly fetched GradientDrawable with it, and sets that drawable as the
 * widget's content background.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ScreenUtils2

class OvalColorUpdateListener(val widget: NewAnimOvalFollowWidget) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(valueAnimator), this, changeQuickRedirect, false, 55614).isSupported) {
            return
        }
        // The cast requires an animator that produces Int values; any other value type throws
        // here.
        val color = valueAnimator.animatedValue as Int
        val drawable1 = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_live_oval_follow_red_grey_for_anim)
        // If the resource is not a GradientDrawable, the frame is skipped and the background stays
        // as it was.
        if (drawable1 is GradientDrawable) {
            drawable1.setColor(color)
            widget.contentView?.background = drawable1
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
