/*
 * Success callback for a bid-price request that records on the view model that a bid was placed
 * and at which price; the price is fixed when the consumer is built.
 */
package app.sytato.bid

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class BidPriceConsumer(
    val viewModel: BidViewModel,
    val bidPrice: Int
) : Consumer<ApiResponse3<*>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: ApiResponse3<*>) {
        // A hot patch may take over this call.
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 16170).isSupported) {
            return
        }
        // The response is not inspected, so any delivered ApiResponse marks the bid as placed.
        viewModel.isBidPlaced = true
        viewModel.currentBidPrice = bidPrice
        LogUtils.info("LinkBidViewModel", "bidPrice success")
    }
}
