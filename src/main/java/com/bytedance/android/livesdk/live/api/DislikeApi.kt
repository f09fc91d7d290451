/*
 * Declares the call that dislikes an episode, sending its id as episode_id and answering with an
 * Observable.
 */
package com.bytedance.android.livesdk.live.api

import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface DislikeApi {
    @h("/webcast/vs/episode/dislike/")
    fun dislikeShow(@y_2("episode_id") episodeId: Long): Observable<ApiResponse<Any>>
}
