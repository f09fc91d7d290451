/*
 * Declares the lottery endpoints as annotated methods: each one is a GET to its path, with each
 * parameter sent under its @Query key, and each returns an Observable of the response. The nested
 * enums hold the integer codes that callers pass as query_from, source and scene.
 */
package com.bytedance.android.live.profit.lottery

import app.network.http.GET
import app.network.http.Query
import app.profit.lottery.model.LotteryConfigResponse
import app.profit.lottery.model.LotteryWrapper
import com.bytedance.android.live.network.response.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Observable

interface LotteryApi {

    @GET("/webcast/lottery/room_lottery/")
    fun fetchLotteryInfo(
        @Query("room_id") roomId: Long,
        @Query("query_from") queryFrom: Int,
        @Query("scene") scene: Int = 0,
        @Query("is_profit_page_enter") isProfitPageEnter: Boolean = false,
    ): Observable<ApiResponse<LotteryWrapper>>

    @GET("/webcast/lottery/poll/")
    fun pollLotteryInfo(
        @Query("lottery_id") lotteryId: Long,
        @Query("count") count: Int,
        @Query("source") source: Int,
    ): Observable<ApiResponse<LotteryWrapper>>

    /**
     * The data type is nullable, so a successful response may carry no config.
     */
    @GET("/webcast/lottery/config/")
    fun fetchLotteryConfig(
        @Query("room_id") roomId: Long,
        @Query("user_id") userId: Long,
    ): Observable<ApiResponse<LotteryConfigResponse?>>

    /**
     * The result is kept as a raw JsonObject, and the caller picks out its fields.
     */
    @GET("/webcast/lottery/result/")
    fun fetchLotteryResult(
        @Query("lottery_id") lotteryId: Long,
    ): Observable<ApiResponse<JsonObject>>

    enum class QueryFrom(val value: Int) {
        Undefined(0),
    }

    enum class RequestSource(val value: Int) {
        ClientPoll(1),
    }

    enum class RequestScene(val value: Int) {
        ClientEnterRoom(1),
    }
}
