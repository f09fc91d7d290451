/*
 * Parses the response's JSON data into LotteryStatusInfo with the shared Gson from JsonUtils and
 * pairs the result with that same JsonObject in a LotteryResult.
 */
package app.lottery.state

import live.base.robust.JsonUtils
import app.profit.lottery.model.LotteryStatusInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.google.gson.JsonObject
import io.reactivex.functions.Function

/**
 * 将原始响应解析为 LotteryResult，同时保留原始 JSON
 */
internal val LotteryResponseMapper = Function<ApiResponse3<JsonObject>, LotteryRepository.LotteryResult> { rawResp ->
    val parsedResp = JsonUtils.getGson().fromJson(rawResp.data, LotteryStatusInfo::class.java)
    val data = rawResp.data
   LotteryRepository.LotteryResult(data, parsedResp)
}
