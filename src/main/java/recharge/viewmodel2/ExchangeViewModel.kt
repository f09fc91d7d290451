/*
 * View model holding four LiveData for the exchange screen: a balance, a list of CustomDeal
 * orders, a single CustomDeal result and a list of ids. Each one is created lazily on first access
 * by a singleton factory object. The factory therefore runs once per view model instance, and each
 * instance gets its own LiveData. The balance, orderList and result getters read those lazy
 * values, while idListLiveData has no getter and is read through the field. Every method first
 * offers the call to PatchProxy and returns the patch's result when it reports support.
 */
package recharge.viewmodel2

import app.live.recharge2.CustomDeal
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import k.o.f0

class ExchangeViewModel : f0() {

    /**
     * Kotlin's lazy initializes with synchronization by default, so concurrent first reads still
     * create only one LiveData.
     */
    @JvmField
    val balanceLiveData = lazy(BalanceFactory)
    /**
     * Reading this creates the balance LiveData if needed. A read of its value before anything is
     * posted returns the 0 set by BalanceFactory.
     */
    val balance: NextLiveData<Long>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31172)
            return if (result.isSupported) {
                result.result as NextLiveData<Long>
            } else {
                balanceLiveData.value
            }
        }

    @JvmField
    val orderListLiveData = lazy(OrderListFactory)
    val orderList: NextLiveData<List<CustomDeal>>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31175)
            return if (result.isSupported) {
                result.result as NextLiveData<List<CustomDeal>>
            } else {
                orderListLiveData.value
            }
        }

    @JvmField
    val resultLiveData = lazy(ResultFactory)
    val result: NextLiveData<CustomDeal>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31174)
            return if (result.isSupported) {
                result.result as NextLiveData<CustomDeal>
            } else {
                resultLiveData.value
            }
        }

    /**
     * Only the Lazy itself is exposed here, so callers read idListLiveData.value to get the list
     * LiveData.
     */
    @JvmField
    val idListLiveData = lazy(IdListFactory)

    /**
     * Returns a new, empty LiveData on each call. The object keeps no state apart from its patch
     * hook.
     */
    object OrderListFactory : () -> NextLiveData<List<CustomDeal>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<List<CustomDeal>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31168)
            return if (result.isSupported) {
                result.result as NextLiveData<List<CustomDeal>>
            } else {
                NextLiveData<List<CustomDeal>>()
            }
        }
    }

    object IdListFactory : () -> NextLiveData<List<Long>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<List<Long>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31169)
            return if (result.isSupported) {
                result.result as NextLiveData<List<Long>>
            } else {
                NextLiveData<List<Long>>()
            }
        }
    }

    object BalanceFactory : () -> NextLiveData<Long> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Long> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31170)
            return if (result.isSupported) {
                result.result as NextLiveData<Long>
            } else {
                NextLiveData<Long>().apply {
                    // The balance starts at 0 instead of unset; the other three factories create
                    // their LiveData without setting a value.
                    this.value = 0
                }
            }
        }
    }

    object ResultFactory : () -> NextLiveData<CustomDeal> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<CustomDeal> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31171)
            return if (result.isSupported) {
                result.result as NextLiveData<CustomDeal>
            } else {
                NextLiveData<CustomDeal>()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
