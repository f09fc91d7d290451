/*
 * Declares one POST that sets a room's game-promote status. The room id and status both go as
 * strings, and the answer's data is typed Any?.
 */
package com.bytedance.android.livesdk.business.stateservice.api

import app.network.http.ApiParamsMarker
import app.network.http.Field
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface GamePromoteServiceApi {
    @ApiParamsMarker
    @POST("/webcast/room/game_promote/set_room_status/")
    fun setRoomStatus(
        @Field("room_id") roomId: String,
        @Field("status") status: String
    ): Observable<ApiResponse<Any?>>
}
