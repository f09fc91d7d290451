/*
 * Declares two overloads that post to the same room-info update path. Both send room_id and return
 * a bare ResolutionEvent rather than an ApiResponse wrapper.
 */
package com.bytedance.android.live.broadcast.api

import io.reactivex.Observable
import app.broadcast.resolution.ResolutionEvent
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field

interface UpdateRoomInfoApi {
    /**
     * Sends only the room id and the location id poi_id.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/update_room_info/")
    fun updateRoomInfo(@Field("room_id") room_id: Long,
                       @Field("poi_id") poiid: Long)
            : Observable<ResolutionEvent>

    /**
     * Sends the cover URI and the gift, chat and share auth flags together in one call.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/update_room_info/")
    fun updateRoomInfo(@Field("room_id") room_id: Long,
                       @Field("cover_uri") cover_uri: String,
                       @Field("gift_auth") gift_auth: Int,
                       @Field("chat_auth") chat_auth: Int,
                       @Field("share_auth") share_auth: Int)
            : Observable<ResolutionEvent>
}
