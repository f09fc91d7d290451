/*
 * Turns a lottery API response into an optional LocalLotteryInfo. The wrapped lotteryInfo is
 * converted through LotteryRepository.toLocalLottery, and the result becomes None when it is
 * absent or when requireWinner is set and its status is not 1.
 */
package app.lottery.state

import app.event.value.None
import app.event.value.Option2
import app.event.value.fromNullable
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.profit.lottery.model.LotteryWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class LotteryResponseMapper2(val requireWinner: Boolean): Function<ApiResponse3<LotteryWrapper>, Option2<LocalLotteryInfo>> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: ApiResponse3<LotteryWrapper>): Option2<LocalLotteryInfo> {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, patchRedirect, false, 29277)
        if (result.isSupported) {
            return result.result as Option2<LocalLotteryInfo>
        }
        val localLotteryInfo = (t.data as LotteryWrapper).lotteryInfo?.let { LotteryRepository.toLocalLottery(it) }
        // Example: with requireWinner true, status 1 yields the wrapped info and status 2 yields
        // None; with requireWinner false, any non-null info passes.
        if (localLotteryInfo == null
            || (requireWinner && localLotteryInfo.status != 1)
        ) {
            return None.NONE
        }
        return localLotteryInfo.fromNullable()
    }
}
