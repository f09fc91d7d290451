/*
 * Error consumer for the diamond list request. It posts 4 to the diamond amount LiveData, passes
 * the throwable to the error LiveData, and reports the time elapsed since startTime with first
 * argument 1.
 */
package recharge.viewmodel2

import android.os.SystemClock
import app.monitor.UserUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

// 错误
class ExchangeErrorConsumer<T>(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val startTime: Long
) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 31196).isSupported) {
            return
        }
        viewModel.diamondAmountLiveData.postValue(4)
        viewModel.errorLiveData.postValue(error)
        // startTime must come from SystemClock.uptimeMillis, the same clock read here, for this
        // difference to be a duration.
        val dur = SystemClock.uptimeMillis() - startTime
        UserUtils.reportDiamondListDuration(1, dur, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
