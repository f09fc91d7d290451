/*
 * Consumer for a failed exchange. It posts a PageEvent with code 2 and no payload to the view
 * model's pay result LiveData, where ExchangeSuccessConsumer posts code 1 with the order.
 */
package recharge.viewmodel2

import app.recharge.exchange5.PageEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// 失败
class ExchangeFailureConsumer<T>(@JvmField val viewModel: RechargeViewModel) : Consumer<T> {

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t as Throwable), this, changeQuickRedirect, false, 31180).isSupported) {
            return
        }
        viewModel.payResultLiveData.postValue(PageEvent(2, null))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
