/*
 * Ignores the emitted value and sets the widget's Lottie view to GONE if it exists.
 */
package g.a.a.a.lottie

import android.view.View
import com.bytedance.android.livesdk.lottie.CommonLottieAnimationWidget
import io.reactivex.functions.Consumer

class HideViewConsumer<T>(private val widget: CommonLottieAnimationWidget) : Consumer<T> {
    override fun accept(t: T) {
        widget.lottieView?.visibility = View.GONE
    }
}
