/*
 * RxJava error consumer that passes any Throwable, which may be null, to the static
 * CalendarEventMethod.onPermissionError together with its presenter, unless PatchProxy takes over
 * the call.
 */
package app.bridge.handler

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer(@JvmField val presenter: CalendarEventMethod) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                5614
            ).isSupported
        ) return
        CalendarEventMethod.onPermissionError(presenter, t)
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
