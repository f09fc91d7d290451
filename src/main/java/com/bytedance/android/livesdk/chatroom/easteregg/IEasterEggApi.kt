/*
 * Declares the call that reports props use in a room, passing the room id and props type. A
 * success response carries Unit, with no data.
 */
package com.bytedance.android.livesdk.chatroom.easteregg

import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable
import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse

interface IEasterEggApi {

    @ApiPath("other")
    @g_2
    @s_2("/webcast/interaction/use_props/")
    fun useProps(@e("room_id") roomId: Long, @e("props_type") propsType: Long): Observable<ApiResponse<Unit>>
}
