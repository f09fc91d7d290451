/*
 * Consumer for a successful exchange response. For an ApiResponse it posts a PageEvent with code 1
 * and the order to the pay result LiveData. It then tracks the recharge using amounts from the
 * reward captured when the consumer was built.
 */
package recharge.viewmodel2

import app.live.recharge2.ChargeDeal
import com.bytedance.android.live.network.response.ApiResponse
import app.recharge.exchange5.PageEvent
import com.bytedance.android.live.recharge.exchange.model.IncomeExchangeOrder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import recharge.format.ExchangeTracker

// 成功
class ExchangeSuccessConsumer<T>(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val roomId: String,
    @JvmField val reward: ChargeDeal,
    @JvmField val type: Int
) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31179).isSupported) {
            return
        }
        // Anything that is not an ApiResponse is ignored, with no event and no tracking.
        if (t is ApiResponse<*>) {
            val order = t.data as IncomeExchangeOrder
            viewModel.payResultLiveData.postValue(PageEvent(1, order))
            // Example: a reward of 100 diamonds plus 20 reward diamonds tracks money 120 and
            // givenScores 20, both widened to Long. requestPage receives roomId and
            // isFirstRecharge receives type, both unchanged.
            ExchangeTracker.trackRechargeSuccess(
                requestPage = roomId,
                money = (reward.diamondCount + reward.rewardDiamondCount).toLong(),
                isFirstRecharge = type,
                givenScores = reward.rewardDiamondCount.toLong()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
