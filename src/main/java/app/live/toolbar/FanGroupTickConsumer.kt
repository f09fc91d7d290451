/*
 * Rx consumer that dismisses the overlay of its TransformWidgetTip on each emitted value, ignoring
 * the value itself, unless a patch takes the call first.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 定时消失任务。
 */
class FanGroupTickConsumer<T>(val host: TransformWidgetTip) : Consumer<Long> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 46791).isSupported) return
        TransformWidgetTip.dismissOverlay(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
