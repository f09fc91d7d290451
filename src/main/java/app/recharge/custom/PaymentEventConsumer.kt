/*
 * RxJava consumer for payment events. It refreshes the recharge dialog's deals only when the value
 * is a RechargeUtils instance.
 */
package app.recharge.custom

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recharge.model.RechargeUtils
import io.reactivex.functions.Consumer

class PaymentEventConsumer<T>(private val host: RechargeDialog) : Consumer<T> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun accept(value: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 30973).isSupported) {
            return
        }
        // Any other value, including null, is ignored.
        if (value is RechargeUtils) {
            host.onDealsRefresh()
        }
    }
}
