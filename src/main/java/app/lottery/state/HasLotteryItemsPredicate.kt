/*
 * Maps a lottery config response to true only when its data and config list are both present and
 * the list holds an entry.
 */
package app.lottery.state

import app.profit.lottery.model.LotteryConfigResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Function

/**
 * 判断抽奖配置列表是否非空
 */
internal val HasLotteryItemsPredicate = Function<ApiResponse3<LotteryConfigResponse?>, Boolean> {
    val data = it.data
    val lotteryConfigList = data?.lotteryConfigList
    data != null && lotteryConfigList != null &&
            lotteryConfigList.isNotEmpty()
}
