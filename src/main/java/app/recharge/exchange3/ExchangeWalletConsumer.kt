/*
 * Reacts to each wallet balance for a GiftExchangeTask. If the shortfall qualifies for exchange,
 * it opens the exchange dialog with a DialogCallback that reports the outcome later. Otherwise it
 * finishes the task with result 2.
 */
package app.recharge.exchange3

import app.core.ServiceManager
import app.live.recharge.ExchangeHelper
import g.a.a.b.m0.exchange.ExchangeType
import app.recharge.exchange3.GiftExchangeTask.ExchangeResult
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.recharge.IRechargeService
import io.reactivex.functions.Consumer
import jsbridge.permission.BridgeContext

class ExchangeWalletConsumer(
    val task: GiftExchangeTask,
    val params: GiftExchangeTask.ExchangeParams,
    val context: BridgeContext,
    val exchangeType: ExchangeType,
    val model: ImageModel?
) : Consumer<Any> {

    override fun accept(obj: Any) {
        // diamonds still missing: requested amount minus the current wallet balance
        val diamondCount = (params.diamondCount ?: 0L) - obj as Long
        if (ExchangeHelper.isExchangeAvailable(diamondCount)) {
            ServiceManager.getService<IRechargeService>(IRechargeService::class.java)
                .showExchangeDialogWithCallBack(
                    context.context,
                    exchangeType,
                    model,
                    diamondCount,
                    DialogCallback(this)
                )
            // Returning here keeps result 2 from being sent now; DialogCallback reports once the
            // dialog finishes.
            return
        }
        GiftExchangeTask.sendResult(task, ExchangeResult(2))
    }
}
