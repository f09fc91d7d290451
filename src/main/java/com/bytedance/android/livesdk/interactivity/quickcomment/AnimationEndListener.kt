/*
 * Once a translation animation on the quick comment view finishes, this listener applies the final
 * width to the view and records on the widget whether the change left it shown.
 */
package com.bytedance.android.livesdk.interactivity.quickcomment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import app.live.seat.ChangeEvent
import com.bytedance.android.livesdk.interactivity.common.business.quickcomment.QuickCommentView

class AnimationEndListener(
    private val view: QuickCommentView,
    private val widget: QuickCommentWidget,
    translation: Float,
    delay: Long,
    private val width: Int,
    private val event: ChangeEvent) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        // The width comes from animateTranslation, so the view narrows by exactly the distance it
        // was shifted.
        layoutParams.width = width
        view.layoutParams = layoutParams
        widget.isShown = event.changeType != ChangeEvent.ChangeType.GONE
    }
}
