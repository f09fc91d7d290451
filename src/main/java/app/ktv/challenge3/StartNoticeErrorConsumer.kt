/*
 * Handles an error from the start_singing_challenge_notice request by reporting it twice: first as
 * an exception through reportApiException, then as a failed API call carrying the same throwable,
 * both timed from startTime.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StartNoticeErrorConsumer(@JvmField val startTime: Long) : Consumer<Throwable> {
    override fun accept(o: Throwable) {
        // A patch registered in changeQuickRedirect that handles this call skips both reports.
        if (PatchProxy.proxy(arrayOf<Any>(o), this, changeQuickRedirect, false, 79556).isSupported) {
            return
        }
        KtvApiReporter.reportApiException("start_singing_challenge_notice", startTime, o)
        KtvApiReporter.reportApiCall(
            false,
            "start_singing_challenge_notice",
            startTime, false,
            error = o
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
