/*
 * Error callback for an RxJava subscription that logs a failed bid-end request as an error.
 */
package app.sytato.bid

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

object BidPaidErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(e: Throwable) {
        // A hot patch may take over this call.
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 16169).isSupported) {
            return
        }
        // A throwable without a message puts the text null at the end of the log line.
        LogUtils.error("LinkBidViewModel", "bidBraveVelMicBidEnd error, " + e.message)
    }
}
