package com.bytedance.android.livesdk.chatroom.api

import app.live.message.StreamControlMessage
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface StreamControlApi {

    /**
     * Form-encoded POST; callback params may be null and the reply carries a StreamControlMessage.
     */
    @g_2
    @s_2("/webcast/room/stream_control/")
    fun requestStreamControl(
        @e("room_id") roomId: Long,
        @e("stream_id") streamId: Long,
        @e("callback_params") callbackParams: String?,
    ): Observable<ApiResponse3<StreamControlMessage>>
    
}
