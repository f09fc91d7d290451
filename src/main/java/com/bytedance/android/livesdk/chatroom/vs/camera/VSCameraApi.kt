/*
 * Declares one HTTP GET call that fetches multi-camera information for an episode in a given room.
 * It sends both ids as query parameters and returns the wrapped response as an RxJava Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.camera

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.Observable
import live.episode.model.MultiCameraInfo

interface VSCameraApi {
    @GET("/webcast/show/episode/camera_infos/")
    fun getCameraInfo(
            @Query("episode_id") episodeId: Long,
            @Query("room_id") roomId: Long
    ): Observable<ApiResponse3<MultiCameraInfo>>
}
