/*
 * Declares the room liveness check: the ids go as one room_ids string, and the reply holds a
 * RoomStatus list.
 */
package com.bytedance.android.livesdk.live.api

import app.live.model.RoomStatus
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface RoomStatApi {
    @h("/webcast/room/check_alive/")
    fun checkRoom(@y_2("room_ids") roomIds: String): Observable<ApiResponse<List<RoomStatus>>>
}
