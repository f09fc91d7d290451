package com.bytedance.android.livesdk.chatroom.viewmodule.welfare

import app.live.net.annotation.ApiParamsMarker
import app.live.net.annotation.ApiPath
import app.live.net.annotation.Field2
import app.live.sdk.base.network.response.ApiResponse
import io.reactivex.Observable

/**
 * Every operation sends all five ids and the frequency as fields, even when an operation may not
 * need them all.
 */
interface IWelfareApi {
  @ApiParamsMarker
  @ApiPath("/webcast/room/welfare_project_operate/")
  fun operateWelfareProject(
    @Field2("op_type") op_type: Long,
    @Field2("room_id") room_id: Long,
    @Field2("anchor_id") anchor_id: Long,
    @Field2("project_id") project_id: Long,
    @Field2("show_frequency") show_frequency: Long,
  ): Observable<ApiResponse<Unit>>
}
