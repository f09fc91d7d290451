/*
 * Error callback for ending the brave-vel mic bid: it shows the user nothing and only logs the
 * throwable's message under the LinkBidViewModel tag.
 */
package app.sytato.bid

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object TerminateBidErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        // A patch that handles this call also skips the log.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 16179).isSupported) {
            return
        }
        LogUtils.error("LinkBidViewModel", "terminateBraveVelMicBid error, ${t.message}")
    }
}
