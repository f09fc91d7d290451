package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api

import app.android.net.http.GET
import app.android.net.http.Query
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

interface IVSInteractiveApi {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Loads the interactive data for one episode, chosen by episode_id.
     */
    @GET("/webcast/activity/vs/interactive/load/")
    fun getInteractiveDots(@Query("episode_id") episodeId: Long): Observable<VSInteractiveLoadResponse>

}
