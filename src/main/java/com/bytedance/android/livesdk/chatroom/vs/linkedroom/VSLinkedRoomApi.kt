/*
 * Declares a GET call that loads the rooms linked to an episode, sending its id as the episode_id
 * query parameter.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import app.live.relevant.vs.VSLinkedRoomData
import io.reactivex.Observable

interface VSLinkedRoomApi {
    @GET("/webcast/show/episode/v2/linked_rooms/")
    fun getLinkedRoom(@Query("episode_id") episodeId: Long): Observable<ApiResponse<VSLinkedRoomData>>
}
