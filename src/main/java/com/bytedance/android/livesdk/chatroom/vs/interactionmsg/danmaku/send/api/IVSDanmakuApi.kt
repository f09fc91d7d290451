/*
 * Declares one request to the bullet style config path that takes its parameters as a string map
 * and emits the parsed BulletStyleConfigResponse through an RxJava Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api

import com.meituan.robust.ChangeQuickRedirect
import g.a.f0.c0.f
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable

interface IVSDanmakuApi {

    @g_2
    @s_2("/webcast/show/bullet_style_config/")
    fun getBulletStyleConfigRequest(@f params: Map<String, String>): Observable<BulletStyleConfigResponse>

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
