/*
 * Two stats-reporting calls, one for the aweme path and one for the hotsoon path; each passes a
 * string map built by the caller and returns an untyped Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.api

import g.a.f0.c0.f
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface VSReportPvApi {

    @g_2
    @s_2("/aweme/v1/aweme/stats/")
    fun reportAwemeStats(@f args: MutableMap<String, String>): Observable<Any>

    @g_2
    @s_2("/hotsoon/item/reaction/_play/")
    fun reportHotsoonStats(@f args: MutableMap<String, String>): Observable<Any>
}
