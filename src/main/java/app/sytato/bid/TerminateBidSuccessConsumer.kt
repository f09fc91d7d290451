/*
 * Success callback for ending the brave-vel mic bid; it ignores the response and writes one info
 * line under the LinkBidViewModel tag.
 */
package app.sytato.bid

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object TerminateBidSuccessConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(response: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 16178).isSupported) {
            return
        }
        LogUtils.info("LinkBidViewModel", "terminateBraveVelMicBid success")
    }
}
