/*
 * Error callback for the get_singing_challenge_status request made by StatusRequestConsumer. It
 * records the throwable as an exception and as a failed call, both measured from the startTime
 * captured for that request.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusErrorConsumer(@JvmField val startTime: Long) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 79549).isSupported) {
            return
        }
        // The exception report comes first, and the failed-call report after it uses the same
        // throwable.
        KtvApiReporter.reportApiException("get_singing_challenge_status", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_status",
            startTime, false,
            error = throwable
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
