package com.bytedance.android.livesdk.chatroom.api

import app.feed.model.FeedPageInfo
import app.live.cyvalia.CyvaliaResponse
import app.live.chatroom.proto.CyvaLiaHolder
import app.live.chatroom.proto.RankListResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.network.response.ExtraResponse
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface CyvaLiaApi {
    @h("/webcast/fansclub/auto_light/list/")
    fun getAutoLightList(
        @y_2("offset") offset: Int,
        @y_2("count") count: Int,
    ): Observable<ExtraResponse<RankListResponse, FeedPageInfo>>

    @g_2
    @s_2("/webcast/fansclub/auto_light/edit/")
    fun editAutoLight(
        @e("anchor_id") anchorId: Long,
        @e("auto_light") enable: Int,
    ): Observable<ApiResponse3<CyvaLiaHolder>>

    @g_2
    @s_2("/webcast/fansclub/prefer/")
    fun setPreferCyvaLia(@e("from") from: String?): Observable<ApiResponse3<Any>>

    /** The room's fans club for the current user: club info, group page schema, join incentive and scene. */
    @h("/webcast/fansclub/room_info/")
    fun queryRoomCyvaLia(
        @y_2("anchor_id") anchorId: Long,
        @y_2("room_id") roomId: Long,
    ): Observable<ApiResponse3<CyvaliaResponse>>
}
