/*
 * Declares one request that changes a room's notice, sending the room id with the new and the old
 * text; its result is untyped.
 */
package com.bytedance.android.livesdk.interactivity.roomnotice.api

import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface RoomNoticeApi {
    @g_2
    @s_2("/webcast/room/notice/")
    fun notice(
        @e("room_id") roomId: Long,
        @e("content") content: String,
        @e("old_content") oldContent: String,
    ): Observable<ApiResponse<Any>>
}
