/*
 * Routes any Throwable, which may be null, to CalendarEventMethod.onPermissionError for the
 * presenter it holds, after the PatchProxy check; it does the same as ErrorConsumer but under its
 * own PatchProxy id.
 */
package app.bridge.handler

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FailureConsumer(@JvmField val presenter: CalendarEventMethod) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                5617
            ).isSupported
        ) return
        CalendarEventMethod.onPermissionError(this@FailureConsumer.presenter, t)
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
