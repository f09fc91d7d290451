package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import app.live.net.http.GET
import app.live.net.http.Query
import app.live.sdk.core.network.model.ApiResponse
import app.live.sdk.feature.chatroom.vs.linked.BidPanel
import io.reactivex.Observable

interface VSLinkedRoomApi {
    /**
     * Returns the linked-room panel for one episode. The episode id is sent as the episode_id
     * query parameter.
     */
    @GET("/webcast/show/episode/v2/linked_rooms/")
    fun getLinkedRoom(@Query("episode_id") episodeId: Long): Observable<ApiResponse<BidPanel>>
}
