/*
 * Success callback for starting the brave-vel mic bid; it ignores the response and only writes an
 * info line under the LinkBidViewModel tag.
 */
package app.sytato.bid

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object BidMicSuccessConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(response: Any) {
        // When a Robust patch handles this call, the method returns at once and the log is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 16176).isSupported) {
            return
        }
        LogUtils.info("LinkBidViewModel", "startBidBraveVelMic success")
    }
}
