/*
 * Declares the HTTP GET to the collect_unread path, whose one query parameter carries the episode
 * ids as a single string. The response comes back as an Observable.
 */
package com.bytedance.android.livesdk.feed.api

import com.bytedance.android.live.base.model.Extra
import app.live.sdk.base.network.api.ApiResponse as ApiResponse2
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

interface RecycleFeedApi {

    @GET("/webcast/show/collect_unread/")
    fun recycleVSDrawerFeed(
            @Query("episode_id_list") episodeIds: String
    ): Observable<ApiResponse2<Any, Extra>>
}
