/*
 * An RxJava Consumer<Long> that ignores the emitted value and starts the widget's award text
 * animation each time it is called. The animation runs over 750 ms with 0 as its second argument.
 */
package app.live.gift.panel

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * [SweepButtonAnimator] animate the sweep button
 *
 * @param widget    [LiveGiftTopDetailWidget]
 */
class SweepButtonAnimator(private val widget: LiveGiftTopDetailWidget) : Consumer<Long> {
    override fun accept(t: Long) {
        // If the PatchProxy result is supported, the animation is not started.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 63235).isSupported) {
            return
        }
        // 750 ms sweep animation over the detail button
        widget.startAwardTextAnim(true, 0, 750L)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
