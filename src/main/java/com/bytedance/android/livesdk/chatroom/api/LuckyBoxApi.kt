package com.bytedance.android.livesdk.chatroom.api

import app.live.chatroom.proto.GiftBoxResult
import app.live.chatroom.proto.TreasureBox
import app.live.sdk.base.network.api.EpisodeListResponse
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

/**
 * Red packet (lucky box) requests of a room: the current list and the rush (open) of one packet.
 */
interface LuckyBoxApi {
    @h("/webcast/luckybox/list/")
    fun fetchCurrentList(@y_2("room_id") roomId: Long): Observable<EpisodeListResponse<TreasureBox>>

    @g_2
    @s_2("/webcast/luckybox/rush/")
    fun rush(
        @e("box_id") boxId: Long,
        @e("room_id") roomId: Long,
        @e("box_type") type: Int,
        @e("create_time") createdAt: Long,
        @e("delay") waitDuration: Int,
        @e("labels") labels: String?
    ): Observable<ApiResponse<GiftBoxResult>>
}
