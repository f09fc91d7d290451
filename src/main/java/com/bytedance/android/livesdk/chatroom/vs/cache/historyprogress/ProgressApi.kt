/*
 * Declares the HTTP calls for episode watch progress: leave and ping each send an episode id and a
 * position plus any extra query pairs, getProgress fetches episode data for an id, and
 * synPlayHistory submits season, episode and seq as form fields. Every call returns an RxJava
 * Observable for the caller to subscribe to.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.historyprogress

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import app.live.sdk.base.network.api.EpisodeListResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.network.http.Field as Field2
import app.network.http.GET
import app.net.annotation.ApiPath
import app.network.http.Query
import app.network.http.QueryMap
import io.reactivex.Observable

interface ProgressApi {
    @GET("/webcast/show/episode/leave/")
    fun leave(
        @Query("episode_id") episodeId: Long?,
        @Query("leave_location") leaveLocation: Long?,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<ApiResponse3<Any>>

    @GET("/webcast/show/ping/")
    fun ping(
        @Query("episode_id") episodeId: Long?,
        @Query("watch_location") watchLocation: Long?,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<ApiResponse3<Any>>

    /**
     * The scene query is fixed in the path, and the typed parameter allows one Long per call under
     * episode_ids.
     */
    @GET("/webcast/show/mget_episode/?scene=download_list_show_progress")
    fun getProgress(
        @Query("episode_ids") episodeIds: Long?
    ): Observable<EpisodeListResponse<Episode>>

    /**
     * The caller's collectionId is sent as the season_id field.
     */
    @ApiParamsMarker
    @ApiPath("/aweme/v1/format/submit/history/")
    fun synPlayHistory(
        @Field2("season_id") collectionId: String,
        @Field2("episode_id") episodeId: String,
        @Field2("seq") seq: Int
    ): Observable<Any>
}
