/*
 * Two user-guide calls with untyped ApiResponse bodies. The first adds the show center to the
 * profile, given a source and a version flag. The second asks for a function's status by an
 * integer type.
 */
package com.bytedance.android.livesdk.chatroom.vs.api

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface VSUserGuideApi {

    @g_2
    @s_2("/webcast/show/add_show_center/")
    fun addShowCenterToProfile(
        @e("source") source: String,
        @e("hit_new_version") hitNewVersion: Boolean
    ): Observable<ApiResponse3<Any>>

    @g_2
    @s_2("/webcast/show/get_function_status/")
    fun getFunctionStatus(
        @e("function_type") functionType: Int,
        @e("episode_id") episodeId: Long?
    ): Observable<ApiResponse3<Any>>
}
