package com.bytedance.android.livesdk.ktvimpl.base.api

import app.ktv.model.KtvSearchGuessResponse
import app.ktv.model.KtvSearchHotWordsResponse
import app.ktv.model.RecommendResult
import app.ktv.tuning.model.GetTuningInfoResponse
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * Endpoints of the KTV song panels: the recommended tab pages, favourites, search (hot words,
 * suggestions, results), starting a song and the tuning effects. The code names no path for these
 * requests; the paths follow KtvRoomApi's KTV endpoints.
 */
interface PriviNixAnchorApi {
    /** One tab's page of recommended songs; an empty tab name asks for the tabs and the default tab. */
    @GET("/webcast/sytato_audience/ktv/recommend_list/")
    fun getRecommendList(
        @Query("room_id") roomId: Long,
        @Query("tab_name") tabName: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Observable<ApiResponse<RecommendResult>>

    /** Adds (1) or removes (2) a song from the user's favourites. */
    @GET("/webcast/sytato_audience/ktv/favorite_song/")
    fun favoriteSong(
        @Query("song_id") songId: Long,
        @Query("room_id") roomId: Long,
        @Query("action") action: Int
    ): Observable<ApiResponse<Any>>

    @GET("/webcast/sytato_audience/ktv/search_hot_words/")
    fun getHotWords(
        @Query("room_id") roomId: Long,
        @Query("source") source: Int
    ): Observable<ApiResponse<KtvSearchHotWordsResponse>>

    @GET("/webcast/sytato_audience/ktv/search_sug/")
    fun getSearchSug(
        @Query("keyword") keyword: String,
        @Query("room_id") roomId: Long,
        @Query("source") source: Int
    ): Observable<ApiResponse<KtvSearchGuessResponse>>

    /** One page of the songs that match the keyword. */
    @GET("/webcast/sytato_audience/ktv/search_song/")
    fun searchSong(
        @Query("keyword") keyword: String,
        @Query("anchor_id") anchorId: Long,
        @Query("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("source") source: Int
    ): Observable<ApiResponse<RecommendResult>>

    /** The anchor starts singing the song. */
    @GET("/webcast/sytato_audience/ktv/start_sing/")
    fun startSing(
        @Query("room_id") roomId: Long,
        @Query("song_id") songId: Long,
        @Query("sing_type") singType: Int,
        @Query("source") source: Int
    ): Observable<ApiResponse<Any>>

    /** The tuning (voice effect) presets. */
    @GET("/webcast/sytato_audience/ktv/tuning_info_list/")
    fun getTuningInfoList(): Observable<ApiResponse<GetTuningInfoResponse>>
}
