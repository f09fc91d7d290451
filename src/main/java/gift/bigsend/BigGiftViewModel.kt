/*
 * Tracks one big-gift send with a nullable PluginContext transaction and a live BigGiftSendInfo
 * that starts as Init with zero clicks. sendGift passes delta to the transaction's resolveCode. If
 * the transaction isn't disposed, it then switches to Combo, adds delta to clickCount and lowers
 * any subscribe leftCount by one. dismiss finishes and drops the transaction, then sets DisMiss
 * with zero clicks.
 */
package gift.bigsend

import app.gift.info.PluginContext
import app.gift.info.SendGiftParams
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.NextLiveData
import k.o.f0

class BigGiftViewModel : f0() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Assigned from outside; while it is null, sendGift only logs an error and changes no state.
     */
    var transaction: PluginContext? = null

    val giftState = NextLiveData<BigGiftSendInfo?>()

    init {
        giftState.value = BigGiftSendInfo(BigGiftState.Init, 0, null, null)
    }

    fun getTransactionInfo(): SendGiftParams? = transaction?.state

    fun dismiss() {
        transaction?.finish()
        transaction = null
        giftState.value = giftState.value?.copy(state = BigGiftState.DisMiss, clickCount = 0)
    }

    fun sendGift(delta: Int) {
        if (transaction == null) LogUtils.error("BigGiftViewModel", "giftTransaction is null, send failed")
        transaction?.resolveCode(delta)
        transaction?.also {
            if (it.isDisposed()) {
                return@also
            }

            // Clicks accumulate, so 2 plus a delta of 3 gives 5; buffInfo is carried over
            // unchanged.
            giftState.value = giftState.value?.copy(
                state = BigGiftState.Combo,
                clickCount = (giftState.value?.clickCount ?: 0) + delta,
                subscribeGiftInfo = giftState.value?.subscribeGiftInfo?.let { info ->
                    SubscribeGiftSendInfo(
                        info.info,
                        // remaining count drops by one, floored at zero
                        (giftState.value?.subscribeGiftInfo?.leftCount.let { i ->
                            if (i == null || i - 1 <= 0) {
                                // A leftCount of 3 becomes 2, while 1 or 0 becomes 0.
                                0
                            } else i - 1
                        })
                    )
                }
            )
        }
    }
}
