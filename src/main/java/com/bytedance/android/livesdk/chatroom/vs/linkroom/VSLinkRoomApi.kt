/*
 * Declares one request that takes an episode id and a room id and emits an ApiResponse3 wrapping
 * EntryInfo through an Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkroom

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.vs.entry.EntryInfo
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface VSLinkRoomApi {
    @h("/webcast/show/episode/linked_live_rooms/")
    fun getLinkRoom(
        @y_2("episode_id") episodeId: Long,
        @y_2("room_id") roomId: Long
    ): Observable<ApiResponse3<EntryInfo>>
}
