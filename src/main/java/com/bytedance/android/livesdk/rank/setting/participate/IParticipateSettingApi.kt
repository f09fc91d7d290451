/*
 * Network calls to read which rank lists an anchor can join in a room, with their statuses, and to
 * set the participation status of one list.
 */
package com.bytedance.android.livesdk.rank.setting.participate

import com.bytedance.android.live.network.response.ApiResponse
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.livesdk.rank.setting.participate.model.ParticipateSettingModel
import io.reactivex.Observable

interface IParticipateSettingApi {

    /**
     * 获取可参与的榜单状态
     */
    @GET("/webcast/ranklist/get_ranklists_status/")
    fun getStatusList(
        @Query("room_id") roomId: Long,
        @Query("anchor_id") anchorId: Long,
    ): Observable<ApiResponse<ParticipateSettingModel>>

    /**
     * 更新榜单参与状态
     */
    @ApiParamsMarker
    @ApiPath("/webcast/ranklist/update_ranklist_status/")
    fun updateStatus(
        @Field2("room_id") roomId: Long,
        @Field2("anchor_id") anchorId: Long,
        @Field2("ranklist_name") rankId: String,
        @Field2("status") statusInt: Int,
    ): Observable<Unit>

}
