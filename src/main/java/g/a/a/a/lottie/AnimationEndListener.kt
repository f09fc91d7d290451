package g.a.a.a.lottie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget

/**
 * Links animator events to the controller's state: start on start, state handling on end.
 */
class AnimationEndListener(private val handler: CompositionLoadConsumer<*>) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        (handler.controller.callback as LottieStateSubject).start()
    }

    /**
     * Both end overloads are overridden, so handling runs whichever one the platform calls.
     */
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        handler.widget.handleAnimationState(handler.controller)
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        handler.widget.handleAnimationState(handler.controller)
    }
}
