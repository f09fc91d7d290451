/*
 * An RxJava Consumer<Long> that ignores each value it receives and dismisses the tip of the
 * TransformWidgetTip controller it was built with, calling the static
 * TransformWidgetTip.dismissTip.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ClearScreenCancelConsumer<T>(private val controller: TransformWidgetTip) : Consumer<Long> {
    override fun accept(value: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 46790).isSupported) {
            return
        }
        TransformWidgetTip.dismissTip(controller)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
