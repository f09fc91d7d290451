/*
 * Declares the Rx calls for episode likes. digg sends a like count together with the episode, room
 * and stage; getIcons queries the icon path by episode_id and room_id. digg's body type is Unit,
 * so callers learn only success or failure.
 */
package com.bytedance.android.livesdk.chatroom.vs.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import live.model.icons.IconList
import app.network.http.GET
import app.network.http.Query
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface VSDiggApi {
    @g_2
    @s_2("/webcast/show/like/")
    fun digg(
        @e("episode_id") episodeId: Long,
        @e("room_id") roomId: Long,
        @e("count") count: Int,
        @e("episode_stage") episodeStage: Int,
    ): Observable<ApiResponse3<Unit>>

    @GET("/webcast/show/like/icon/")
    fun getIcons(
        @Query("episode_id") episodeId: Long,
        @Query("room_id") roomId: Long,
    ): Observable<ApiResponse3<IconList>>
}
