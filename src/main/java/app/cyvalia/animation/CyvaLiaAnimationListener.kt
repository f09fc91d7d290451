/*
 * When the widget's own animation starts, this builds and starts a delayed collapse of its
 * expanded area. ExpandWidthListener shrinks cyvaLiaLayout's width while cyvaLiaButton and
 * fansTipsView fade out. The set is bound to animatorHost through RippleView.bindAnimator before
 * it starts.
 */
package app.cyvalia.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import app.rx.ext.RippleView
import com.bytedance.android.live.profit.fansclub.widget.UserInfoFansClubWidget

class CyvaLiaAnimationListener(val widget: UserInfoFansClubWidget): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        widget.apply {
            val interpolator = PathInterpolator(0.0f, 0.56f, 0.46f, 1.0f)
            // Runs a factor from 1 down to 0, which ExpandWidthListener multiplies into the layout
            // width, so the area ends at zero width.
            val expandWidth = ValueAnimator.ofFloat(1.0f, 0.0f)
            expandWidth.startDelay = 3550
            expandWidth.duration = 250
            expandWidth.interpolator = PathInterpolator(0.4f, 0.0f, 0.68f, 0.06f)
            expandWidth.addUpdateListener(ExpandWidthListener(this))

            val btnAnimatorSet = AnimatorSet()
            // Calling play without with or after adds each child unlinked, so only its own
            // startDelay times it: all three start at 3550 ms, the fades end at 3700 ms and the
            // collapse at 3800 ms.
            btnAnimatorSet.play(expandWidth)
            val buttonAlphaAnimator = ObjectAnimator.ofFloat(cyvaLiaButton, "alpha", 1.0f, 0.0f)
            buttonAlphaAnimator.startDelay = 3550
            buttonAlphaAnimator.duration = 150
            buttonAlphaAnimator.interpolator = interpolator
            btnAnimatorSet.play(buttonAlphaAnimator)
            val fansTipsAnimator = ObjectAnimator.ofFloat(fansTipsView, "alpha", 1.0f, 0.0f)
            fansTipsAnimator.startDelay = 3550
            fansTipsAnimator.duration = 150
            fansTipsAnimator.interpolator = interpolator
            btnAnimatorSet.play(fansTipsAnimator)
            RippleView.bindAnimator(btnAnimatorSet, animatorHost).start()
        }
    }
}
