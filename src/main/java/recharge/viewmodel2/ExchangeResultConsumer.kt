/*
 * Success consumer for the diamond list request. It spreads the response's chargeInfo fields and
 * diamond list across the view model's LiveData, posts 2 to the amount LiveData, and reports the
 * load duration. A null response posts 3 instead and returns before any duration is reported.
 */
package recharge.viewmodel2

import android.os.SystemClock
import app.live.recharge2.DiamondListResponse
import app.monitor.UserUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

//成功
class ExchangeResultConsumer<T>(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val startTime: Long
) : Consumer<T> {

    override fun accept(t: T) {
        val response = t as DiamondListResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 31195).isSupported) {
            return
        }
        val data = response ?: run {
            viewModel.diamondAmountLiveData.postValue(3)
            return
        }
        // Patches registered on RechargeViewModel may take over handling the data. If either one
        // does, no LiveData is posted here, but the duration below is still reported.
        if (!PatchProxy.proxy(arrayOf<Any?>(viewModel, data), null, RechargeViewModel.changeQuickRedirect, true, 31249).isSupported
            && !PatchProxy.proxy(arrayOf<Any?>(data), viewModel, RechargeViewModel.changeQuickRedirect, false, 31237).isSupported
        ) {
            viewModel.diamondAmountLiveData.postValue(2)
            viewModel.chargeInfoLiveData.postValue(data.chargeInfo)
            // If chargeInfo is null, each of these fields is posted as null rather than skipped.
            viewModel.customDiamondLiveData.postValue(data.chargeInfo?.customDiamond)
            viewModel.exchangeEnabledLiveData.postValue(data.chargeInfo?.exchangeEnabled)
            viewModel.customDiamondListLiveData.postValue(data.chargeInfo?.customDiamondList)
            viewModel.rewardIdListLiveData.postValue(data.chargeInfo?.rewardIdList)
            viewModel.diamondListLiveData.postValue(data.diamondList)
            viewModel.pageTypeLiveData.postValue(data.chargeInfo?.pageType)
            viewModel.submittingLiveData.postValue(data.chargeInfo?.submitting)
            viewModel.payStateLiveData.postValue(data.chargeInfo?.payState)
        }
        // This is the same report as in ExchangeErrorConsumer, but with first argument 0 instead
        // of 1.
        val dur = SystemClock.uptimeMillis() - startTime
        UserUtils.reportDiamondListDuration(0, dur, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
