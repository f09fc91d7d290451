/*
 * Reports a failed bg API call as both an exception and a failed call, each timed from the
 * startTime passed in.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 错误回调
 */
class ThemeListErrorConsumer(@JvmField val startTime: Long) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 79546).isSupported) {
            return
        }
        // The exception report comes first, then the failed-call report with the same throwable.
        KtvApiReporter.reportApiException("bg", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "bg",
            startTime, false,
            error = throwable
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
