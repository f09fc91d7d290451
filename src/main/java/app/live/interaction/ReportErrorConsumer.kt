/*
 * Logs a Throwable through LogUtils under a fixed tag and message; the shared instance can be
 * passed as an Rx error callback.
 */
package app.live.interaction

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReportErrorConsumer<T> : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val INSTANCE: ReportErrorConsumer<Any> = ReportErrorConsumer()
    }

    override fun accept(t: T) {
        // The cast throws ClassCastException for any non-null value that is not a Throwable; null
        // passes through and is logged.
        val throwable = t as Throwable?
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 43289)!!
                .isSupported
        ) {
            return
        }
        LogUtils.errorWithThrowable("VCDAuthorizationNotifyWidget", "reportTipDismissed fail", throwable)
    }

}
