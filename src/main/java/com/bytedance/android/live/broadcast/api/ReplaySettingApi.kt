package com.bytedance.android.live.broadcast.api

import io.reactivex.Observable
import app.broadcast.resolution.ReplayConfig
import com.bytedance.android.live.network.response.ApiResponse
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field
import app.network.http.GET

/**
 * Reading uses a plain GET, while updates post form fields.
 */
interface ReplaySettingApi {
    /**
     * Get the replay setting
     */
    @GET("/webcast/room/replay/setting/")
    fun getSettingInfo(): Observable<ApiResponse<ReplayConfig>>

    /**
     * Update the replay setting
     *
     * @param replaySwitch replay switch value
     * @param enabled true|false
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/replay/setting_update/")
    fun updateSetting(
        @Field("replay_switch") replaySwitch: Int,
        @Field("enabled") enabled: Boolean
    ): Observable<ApiResponse<ReplayConfig>>


    /**
     * Update the replay setting
     *
     * @param replaySwitch replay switch value
     * @param enabled true|false
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/replay/setting_update/")
    fun updateSetting(
        @Field("replay_switch") replaySwitch: Int,
        @Field("enabled") enabled: Boolean,
        @Field("room_id") roomId: Long
    ): Observable<ApiResponse<ReplayConfig>>
}
