/*
 * Declares a network call that sends an episode id, season id and action type as form fields and
 * returns a stream of generic API responses.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect

import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

interface CollectApi {
  @ApiParamsMarker
  @ApiPath("/webcast/show/collect/")
  fun collect(
    @Field2("episode_id") episode_id: Long,
    @Field2("season_id") season_id: Long,
    @Field2("action_type") action_type: Int
  ): Observable<ApiResponse<Any>>
}
