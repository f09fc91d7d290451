/*
 * Declares HTTP endpoints for moment history, replay details, video visibility and paid-live
 * pings. Each call returns an RxJava Observable that wraps an ApiResponse.
 */
package com.bytedance.android.livesdk.dynamic

import app.dynamic.model.HistoryWrapper
import app.dynamic.model.LiveReplayInfo
import app.dorradex.feed.DurationInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.GET
import com.bytedance.retrofit2.http.POST
import app.network.http.Query

import io.reactivex.Observable

interface DynamicApi {

    /**
     * The blogId argument is sent as the max_time query value, and min_time and anchor_id go
     * alongside it. This is a POST, but its parameters are carried in the URL query, not in the
     * body.
     */
    @POST("/webcast/moment/fold_history/")
    fun getFoldHistory(
        @Query("max_time")
        blogId: Long,
        @Query("min_time")
        minTime: Long,
        @Query("anchor_id")
        anchorId: Long
    ): Observable<ApiResponse3<HistoryWrapper>>

    /**
     * blogId is nullable here, unlike in getFoldHistory, and is still sent under max_time; the
     * anchor variant below takes only this value.
     */
    @POST("/webcast/moment/audience_show/")
    fun fetchDynamicDetails(
        @Query("max_time")
        blogId: Long?,
        @Query("anchor_id")
        anchorId: Long
    ): Observable<ApiResponse3<LiveReplayInfo>>

    @POST("/webcast/moment/anchor_show/")
    fun fetchDynamicDetailsForAnchor(
        @Query("max_time")
        blogId: Long?
    ): Observable<ApiResponse3<LiveReplayInfo>>

    /**
     * openVideo and hideVideo take the item ids as one pre-built string plus a flag for all items,
     * and their response carries only the ApiResponse envelope with a Unit body.
     */
    @POST("/webcast/moment/open_video/")
    fun openVideo(
        @Query("room_id")
        roomId: Long,
        @Query("item_id_list")
        itemIdList: String,
        @Query("open_all")
        openAll: Boolean
    ): Observable<ApiResponse3<Unit>>

    @POST("/webcast/moment/hide_video/")
    fun hideVideo(
        @Query("room_id")
        roomId: Long,
        @Query("item_id_list")
        itemIdList: String,
        @Query("hide_all")
        hideAll: Boolean
    ): Observable<ApiResponse3<Unit>>

    /**
     * This is the only GET endpoint in the interface. The room id is sent as id, idType and
     * pingType are sent as integer codes, and the reply carries a DurationInfo.
     */
    @GET("/webcast/room/paid_live_ping/")
    fun paidLivePing(
        @Query("id")
        roomId: Long,
        @Query("id_type")
        idType: Int,
        @Query("ping_type")
        pingType: Int,
        @Query("timestamp")
        timeStamp: Long
    ): Observable<ApiResponse3<DurationInfo>>
}
