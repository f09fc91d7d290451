/*
 * An Rx error consumer for a failed order-creation request. For an ApiException with error code
 * 20011 it first shows the dialog's lack-purchase prompt. For every error that reaches the body,
 * it requests both recharge-center syncs and passes the throwable to the callback's onError.
 */
package app.live.cashexchange.dialog

import app.core.ServiceLocator
import app.loading.ApiException
import app.loading.ApiException as ApiException2
import app.recharge.contract.LoadListener
import com.bytedance.android.live.recharge.IRechargeService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 服务端返回创建充值订单失败的结果，走这里的消费者
 */
class OrderErrorConsumer<T>(
    val dialog: GiftExchangeDialog,
    val callback: LoadListener?
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 30591).isSupported) {
            return
        } else {
            // Other exception types, or other codes, skip the prompt but still sync and report.
            if (t is ApiException && t.errorCode == 20011) {
                GiftExchangeDialog.showLackPurchaseDialog(dialog, t as ApiException2)
            }
            // Each sync looks up the service again; a missing service or recharge center quietly
            // skips that sync.
            ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.sync()
            ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.syncExchangeInfo()
            callback?.onError(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
