/*
 * Forwards animator start and end to the handler: start notifies the controller's state subject,
 * and end lets the widget react to the finished animation.
 */
package g.a.a.a.lottie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget

class AnimationEndListener(private val handler: CompositionLoadConsumer<*>) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        (handler.controller.callback as LottieStateSubject).start()
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        handler.widget.handleAnimationState(handler.controller)
    }
}
