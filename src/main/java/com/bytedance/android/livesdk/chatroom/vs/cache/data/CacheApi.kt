/*
 * Declares a GET endpoint that lists episodes for an episode id, album type and replay-stream
 * flag, emitting the list with download extra data as an Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.data

import com.bytedance.android.live.network.response.ExtraResponse
import app.video.download.model.DownloadExtra
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface CacheApi {

    @GET("/webcast/show/episode/list/")
    fun getEpisodeList(
        @Query("episode_id") episodeId: Long,
        @Query("album_type") albumType: Int,
        @Query("no_replay_stream") noReplayStream: Int
    ): Observable<ExtraResponse<List<EpisodeWrapper>, DownloadExtra>>

}
