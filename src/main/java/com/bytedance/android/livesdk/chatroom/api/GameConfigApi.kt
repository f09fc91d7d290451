/*
 * Declares one call that fetches extra game resource configuration for a room, keyed by room id,
 * game id and play kind, with an untyped response body.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface GameConfigApi {
    @s_2("/webcast/game/resource/config/")
    fun fetchGameConfigExtra(
        @y_2("room_id") roomId: Long,
        @y_2("game_id") gameId: Long,
        @y_2("play_kind") playKind: Int,
    ): Observable<ApiResponse3<Any>>


}
