/*
 * Declares two banner queries, both answered with a BannerInRoomCollection. One is for a live
 * room, with its first-consume flag and banner type as Int. The other is for a show episode,
 * looked up by its id.
 */
package com.bytedance.android.livesdk.chatroom.api

import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface BannerRetrofitApi {

    @h("/webcast/room/in_room_banner/")
    fun queryLiveRoomBanner(
        @y_2("room_id") roomId: Long,
        @y_2("is_first_consume") firstConsume: Int,
        @y_2("banner_type") bannerType: Int
    ): Observable<ApiResponse3<BannerInRoomCollection>>

    @h("/webcast/show/episode/banner/")
    fun queryVSShowBanner(@y_2("episode_id") episodeId: Long): Observable<ApiResponse3<BannerInRoomCollection>>
}
