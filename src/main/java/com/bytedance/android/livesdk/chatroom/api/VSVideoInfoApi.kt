/*
 * Declares one call bound to the episode info path that takes an episode id, a scene and optional
 * entry context, and returns an Observable of an ApiResponse wrapping an Episode.
 */
package com.bytedance.android.livesdk.chatroom.api

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface VSVideoInfoApi {

    /**
     * Only episodeId and scene are non-null; the four entry arguments may be null.
     */
    @h("/webcast/show/episode/info/")
    fun getCastScreenInfo(
        @y_2("episode_id") episodeId: Long,
        @y_2("scene") scene: String,
        @y_2("enter_type") enterType: String?,
        @y_2("live_reason") liveReason: String?,
        @y_2("enter_source") enterSource: String?,
        @y_2("enter_source_extra") enterSourceExtra: String?
    ): Observable<ApiResponse3<Episode>>
}
