/*
 * Takes a loaded composition and its assets, hands both to the widget, attaches an
 * AnimationEndListener that holds this consumer, then shows the Lottie view and starts playback.
 */
package g.a.a.a.lottie

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import io.reactivex.functions.Consumer
import live.sdk.room.core.animation.AnimationAssets

class CompositionLoadConsumer<T>(
    val widget: CommonLottieAnimationWidget,
    val controller: LottieAnimationEvent
) : Consumer<T> {
    override fun accept(t: T) {
        // The unchecked cast throws if t is not such a Pair. The composition comes first, while
        // handleComposite takes the assets first.
        val pair = t as Pair<LottieComposition, AnimationAssets>
        widget.handleComposite(pair.second, pair.first)
        widget.lottieView?.apply {
            this.addAnimatorListener(
                AnimationEndListener(this@CompositionLoadConsumer)
            )
        }
        widget.lottieView?.visibility = View.VISIBLE
        widget.lottieView?.playAnimation()
    }
}
