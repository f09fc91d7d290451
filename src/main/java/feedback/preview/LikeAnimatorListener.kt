/*
 * Locks a like view against clicks while an animation runs. On start it sets the icon background
 * to the like drawable, and on end it makes the view clickable again.
 */
package feedback.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.feedback.view.preview.FeedbackLikeView

class LikeAnimatorListener(
    private val likeView: FeedbackLikeView,
    private val alphaAnimator: ObjectAnimator,
    private val scaleAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        likeView.isClickable = false
        likeView.icon.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_feedback_like)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A cancelled Android animator also calls onAnimationEnd, so a cancel re-enables clicks as
        // well.
        likeView.isClickable = true
    }
}
