/*
 * Turns each poll tick into one review request for the fixed lotteryId. The resulting decisions go
 * through NotRejectedFilter and then LotteryStateMapper.
 */
package app.lottery.state

import com.bytedance.android.live.profit.lottery.LotteryApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Function

class LotteryPollFunction(val lotteryId: Long) : Function<Long, Observable<LotteryRepository.ReviewDecision>> {

    /**
     * The tick value t is used only in the proxy call. Because map comes after onErrorResumeNext,
     * errors from the request or the filter are swallowed, but a failure inside LotteryStateMapper
     * still reaches the subscriber.
     */
    override fun apply(t: Long): Observable<LotteryRepository.ReviewDecision> {
        var result = PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 29283);
        if (result.isSupported) {
            return result.result as Observable<LotteryRepository.ReviewDecision>
        }
        // The remaining poll parameters keep their defaults; a failed poll yields nothing for this tick.
        return LotteryRepository.pollLottery(lotteryId, count = 0, source = LotteryApi.RequestSource.ClientPoll)
            .toObservable()
            .filter(NotRejectedFilter)
            .onErrorResumeNext(Observable.empty())
            .map(LotteryStateMapper)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
