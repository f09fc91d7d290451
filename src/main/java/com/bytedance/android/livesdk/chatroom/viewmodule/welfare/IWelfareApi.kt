/*
 * Declares the welfare project operate call. It posts the operation type, room, anchor, project id
 * and show frequency as form fields, and the response it emits has no body.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.welfare

import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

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
