/*
 * Success callback for an RxJava subscription that logs that the bid-end request succeeded,
 * without looking at the response contents.
 */
package app.sytato.bid

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

object BidPaidSuccessConsumer : Consumer<ApiResponse3<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(o: ApiResponse3<*>) {
        // A hot patch may take over this call.
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 16168).isSupported) {
            return
        }
        // The response is not inspected, so any ApiResponse delivered here counts as success.
        LogUtils.info("LinkBidViewModel", "bidBraveVelMicBidEnd success")
    }
}
