/*
 * Declares one call that updates a boolean room switch, chosen by a numeric switch type, for the
 * given room id.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface RoomSwitchApi {

    @h("/webcast/room/switch/update/")
    fun updateSwitch(
        @y_2("room_id") roomId: Long,
        @y_2("switch_type") type: Long,
        @y_2("switch_value") value: Boolean
    ): Observable<ApiResponse3<Any>>
}
