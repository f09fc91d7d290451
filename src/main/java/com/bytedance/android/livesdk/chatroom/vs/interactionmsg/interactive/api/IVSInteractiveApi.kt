/*
 * Declares one GET call that loads interactive data for an episode, sending episodeId as the
 * episode_id query parameter and returning an RxJava Observable.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api

import app.network.http.GET
import app.network.http.Query
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

interface IVSInteractiveApi {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @GET("/webcast/activity/vs/interactive/load/")
    fun getInteractiveDots(@Query("episode_id") episodeId: Long): Observable<VSInteractiveLoadResponse>

}
