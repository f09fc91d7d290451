/*
 * Handles a failed bid-price request. An ApiException shows its prompt as a toast, and error code
 * 40001 also posts a TimedMessage on the EventBus. Any error then resets bidResult and is logged.
 */
package app.sytato.bid

import app.logging.LogUtils
import app.loading.ApiException
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.events.TimedMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BidPriceErrorConsumer(@JvmField val viewModel: BidViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 16171).isSupported) {
            return
        }
        if (e is ApiException) {
            ToastUtils.showToast(e.prompt)
            val errorCode = e.errorCode
            // The TimedMessage is posted only for this one code; other API codes only get the
            // toast.
            if (errorCode == 40001) {
                val event = TimedMessage(1, "live_detail", "", "")
                EventBus.getInstance().post(event)
            }
        }
        // Runs for every Throwable, not only ApiException, so bidResult observers always receive
        // true paired with the current bid price after a failure.
        viewModel.bidResult.setValue(Pair(true, viewModel.currentBidPrice))
        LogUtils.error("LinkBidViewModel", "bidPrice error, " + e.message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
