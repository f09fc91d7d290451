package com.bytedance.android.live.broadcast.api

import io.reactivex.Observable
import app.broadcast.resolution.ExplainRequest
import com.bytedance.android.live.network.response.ApiResponse
import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field

/**
 * Read and write share one response model, so an update returns the resulting setting.
 */
interface AskExplainSettingApi {
    /**
     * Query the ask explain setting info.
     *
     * @return a [Observable] use to listen to the query result.
     */
    @ApiPath("/webcast/room/query_setting/")
    fun querySetting(
    ): Observable<ApiResponse<ExplainRequest>>

    /**
     * Update the ask explain setting info.
     *
     * @return a [Observable] use to listen to the update result.
     */
    @ApiParamsMarker
    @ApiPath("/webcast/room/update_setting/")
    fun updateSetting(
        @Field("setting_key") key: Int,
        @Field("request_explain") explain: Int
    ): Observable<ApiResponse<ExplainRequest>>
}
