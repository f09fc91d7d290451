package com.bytedance.android.livesdk.ktvimpl.base.api

import app.ktv.model.CommonSongOrderListResponse
import app.ktv.model.GetOrderSongAnchorRecommendListResponse
import app.ktv.model.InteractiveSongSettingDetail
import app.ktv.model.OrderSongAudienceResponse
import app.ktv.model.SetSettingFreeOrderSongResponse
import app.ktv.model.SetSettingOrderSongResponse
import app.net.annotation.ApiPath
import app.network.http.ApiParamsMarker
import app.network.http.Field
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * Endpoints of interactive song ordering: audiences order songs from the anchor's play list (paid
 * with a gift unless ordering is free), the anchor keeps the play list and the order settings. The
 * code names no path for these requests; they follow KtvRoomApi's KTV endpoints. Reads are GET,
 * setting changes are form posts.
 */
interface InteractiveSongApi {
    /** The server's check that the audience may order this song, before the gift flow opens. */
    @GET("/webcast/sytato_audience/ktv/interactive_song/check_order/")
    fun checkOrderSongRequest(
        @Query("anchor_id") anchorId: Long,
        @Query("room_id") roomId: Long,
        @Query("song_id") songId: Long
    ): Observable<ApiResponse<Any?>>

    /** One page of the songs ordered in the room. */
    @GET("/webcast/sytato_audience/ktv/interactive_song/order_list/")
    fun getOrderSongList(
        @Query("anchor_id") anchorId: Long,
        @Query("room_id") roomId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Long
    ): Observable<ApiResponse<CommonSongOrderListResponse>>

    /** One page of the songs offered to the audience, tab by tab. */
    @GET("/webcast/sytato_audience/ktv/interactive_song/audience_recommend_list/")
    fun getAudienceRecommendList(
        @Query("anchor_id") anchorId: Long,
        @Query("room_id") roomId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("tab") tab: Int
    ): Observable<ApiResponse<OrderSongAudienceResponse>>

    @GET("/webcast/sytato_audience/ktv/interactive_song/setting_detail/")
    fun getSettingDetail(@Query("room_id") roomId: Long): Observable<ApiResponse<InteractiveSongSettingDetail>>

    /** One page of the anchor's play list. */
    @GET("/webcast/sytato_audience/ktv/interactive_song/play_list/")
    fun getPlayListDetail(
        @Query("anchor_id") anchorId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Long
    ): Observable<ApiResponse<CommonSongOrderListResponse>>

    /** One page of the songs recommended to the anchor for the play list. */
    @GET("/webcast/sytato_audience/ktv/interactive_song/anchor_recommend_list/")
    fun getAnchorRecommendList(
        @Query("room_id") roomId: Long,
        @Query("count") count: Int,
        @Query("offset") offset: Long
    ): Observable<ApiResponse<GetOrderSongAnchorRecommendListResponse>>

    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/interactive_song/set_free_order/")
    fun setFreeOrderSong(
        @Field("room_id") roomId: Long,
        @Field("can_free_order_song") canFreeOrderSong: Boolean
    ): Observable<ApiResponse<SetSettingFreeOrderSongResponse>>

    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/interactive_song/set_order_open/")
    fun setOrderSongOpen(
        @Field("room_id") roomId: Long,
        @Field("can_order_song") canOrderSong: Boolean
    ): Observable<ApiResponse<SetSettingOrderSongResponse>>

    /** Adds the songs, ids joined by commas, to the anchor's play list. */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/interactive_song/add_to_play_list/")
    fun addSong2PlayList(@Field("song_ids") songIds: String): Observable<ApiResponse<Any>>

    /** Moves the song to the front of the anchor's play list. */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/interactive_song/top_play_list/")
    fun moveSongToFront(@Field("song_id") songId: Long): Observable<ApiResponse<Any>>

    /** Removes the song from the anchor's play list. */
    @ApiParamsMarker
    @ApiPath("/webcast/sytato_audience/ktv/interactive_song/delete_from_play_list/")
    fun removeSongFromPlayList(@Field("song_id") songId: Long): Observable<ApiResponse<Any>>
}
