/*
 * Reports a failed get_singing_challenge_status call the same way StatusErrorConsumer does: an
 * exception report followed by a failed-call report, both timed from the startTime given at
 * construction.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusErrorLogConsumer(@JvmField val startTime: Long) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // A patch registered in changeQuickRedirect that handles this call suppresses both
        // reports.
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 79558).isSupported) {
            return
        }
        KtvApiReporter.reportApiException("get_singing_challenge_status", startTime, e)
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_status",
            startTime,
            false,
            error = e
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
