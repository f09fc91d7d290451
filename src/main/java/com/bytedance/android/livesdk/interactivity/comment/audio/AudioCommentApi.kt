/*
 * Declares one call to /webcast/room/audio_chat_setting_set/ that sends room_id and action as
 * named fields, with the response arriving as an RxJava Observable.
 */
package com.bytedance.android.livesdk.interactivity.comment.audio

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface AudioCommentApi {
    @g_2
    @s_2("/webcast/room/audio_chat_setting_set/")
    fun updateAudioChatSwitch(@e("room_id") roomId: Long, @e("action") action: Int): Observable<ApiResponse3<Any>>
}
