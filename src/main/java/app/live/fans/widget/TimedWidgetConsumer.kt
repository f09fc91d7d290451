/*
 * Ignores the emitted value and passes the startTime and enabled values fixed at construction to
 * DecorationView.onSubscribeClick. These fill the argument slots that take appointmentId and
 * isReserved in DecorationImageCallback, and every emission repeats the identical call.
 */
package app.live.fans.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TimedWidgetConsumer<T>(@JvmField val widget: DecorationView, @JvmField val startTime: Long, @JvmField val enabled: Boolean) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 55395).isSupported) {
            return
        }
        DecorationView.onSubscribeClick(widget, startTime, enabled)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
