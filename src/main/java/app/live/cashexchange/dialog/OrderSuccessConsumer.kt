/*
 * An Rx success consumer for a created order. It adds the ordered amount to the locally held
 * diamond balance and requests syncs of the recharge center and its exchange info. It then logs a
 * recharge-success event, flagged by whether the panel host is loading, and completes the
 * callback.
 */
package app.live.cashexchange.dialog

import app.core.ServiceLocator
import app.event3.findViewModel
import app.live.room.InteractionViewModel
import app.recharge.contract.LoadListener
import app.recharge.contract.PanelHost
import com.bytedance.android.live.recharge.IRechargeService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import recharge.format.ExchangeTracker

/**
 * 服务端返回创建充值订单成功的结果，走这里的消费者
 */
class OrderSuccessConsumer<T>(
    val amount: Long,
    val callback: LoadListener?
) : Consumer<T> {
    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 30590).isSupported) {
            return
        } else {
            val service = ServiceLocator.getService(IRechargeService::class.java)
            // A missing service or recharge center counts as 0 diamonds, so the new balance is
            // just the amount; for example, 500 owned plus 60 ordered gives 560.
            val ownedDiamond = service?.rechargeCenter()?.availableDiamonds ?: 0L
            val newBalance = ownedDiamond + this.amount
            val findViewModel = findViewModel(InteractionViewModel::class.java)
            val myViewModel = findViewModel as? InteractionViewModel
            val rechargeContext = myViewModel?.rechargeContext
            val panelHost: PanelHost? = rechargeContext?.value
            // True only when every link down to the panel host exists and it is loading; any null
            // in the chain gives false, which the tracker receives as 0.
            val disableChargeBtn =
                myViewModel != null && rechargeContext != null && panelHost != null && panelHost.isLoading
            // The balance is written before sync() is requested; if the service is absent, the
            // write is skipped.
            ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.availableDiamonds = newBalance
            val service3 = ServiceLocator.getService(IRechargeService::class.java)
            val rechargeCenter = service3?.rechargeCenter()
            rechargeCenter?.sync()
            ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.syncExchangeInfo()
            ExchangeTracker.trackRechargeSuccess(
                "gift_sendgift",
                this.amount,
                if (disableChargeBtn) 1 else 0
            )
            // onComplete runs right after the sync requests are issued; a null callback is
            // skipped.
            callback?.onComplete()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
