/*
 * Starts the widget's sweep Lottie animation each time accept is called, for example on each
 * emission of an Rx stream. The emitted item, of any type T, is ignored.
 */
package app.rank.audience.widget.listeners

import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * [T] consumer 的范型，无意义
 * [widget] 指示条 Widget
 */
class LottiePlayConsumer<T>(private val widget: AbsIndicatorAnimWidget) :
    Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                83705
            ).isSupported
        ) {
            return
        }
        // Nothing plays if sweepAnim is null at the moment of the call.
        widget.sweepAnim?.playAnimation()
    }
}
