/*
 * Declares a GET endpoint that fetches one Episode by id, with the renew_download_video scene
 * fixed in the path, wrapped in a Response Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.download

import com.bytedance.android.live.network.response.Response
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface DownloadApi {

    @GET("/webcast/show/episode/info/?scene=renew_download_video")
    fun refreshVideo(@Query("episode_id") episodeId: Long?): Observable<Response<Episode>>

}
