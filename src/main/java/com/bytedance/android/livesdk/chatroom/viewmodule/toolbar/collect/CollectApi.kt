package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect

import app.live.net.annotation.ApiParamsMarker
import app.live.net.annotation.ApiPath
import app.live.net.annotation.Field2
import app.live.sdk.base.network.response.ApiResponse
import io.reactivex.Observable

/**
 * Each call sends the given episode, season and action type as fields to the collect endpoint and
 * emits the wrapped server response.
 */
interface CollectApi {
  @ApiParamsMarker
  @ApiPath("/webcast/show/collect/")
  fun collect(
    @Field2("episode_id") episode_id: Long,
    @Field2("season_id") season_id: Long,
    @Field2("action_type") action_type: Int
  ): Observable<ApiResponse<Any>>
}
