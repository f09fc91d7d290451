/*
 * Maps an optional lottery record to a review decision by its numeric status, for use as an Rx map
 * step.
 */
package app.lottery.state

import app.event.value.Option2
import app.event.value.Some
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object LotteryStateMapper : Function<Option2<LocalLotteryInfo>, LotteryRepository.ReviewDecision> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun apply(option: Option2<LocalLotteryInfo>) = PatchProxy.proxy(arrayOf<Any?>(option), this, changeQuickRedirect, false, 29282)
            .let {
                if (it.isSupported) {
                    it.result as LotteryRepository.ReviewDecision
                } else when (option) {
                    is Some<LocalLotteryInfo> -> when (option.value.status) {
                        // Status 1 or 2 approves with the record itself, and 5 rejects with an
                        // empty scheme and reason; any other status, such as 4, stays pending.
                        1,
                        2 -> LotteryRepository.ReviewDecision.Approved(option.value)
                        5 -> LotteryRepository.ReviewDecision.Rejected(LotteryRejectInfo("", ""))
                        else -> LotteryRepository.ReviewDecision.Pending
                    }
                    else -> LotteryRepository.ReviewDecision.Pending
                }
            }
}
