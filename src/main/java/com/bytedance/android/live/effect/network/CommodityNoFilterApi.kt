package com.bytedance.android.live.effect.network

import app.live.net.http.ApiParamsMarker
import app.live.net.http.ApiPath
import app.live.net.http.Field2
import app.live.sdk.base.network.response.ApiResponse
import io.reactivex.Observable

/**
 * Both values are sent as integer form fields, so a boolean setting must be passed as 0 or 1.
 */
interface CommodityNoFilterApi {
    @ApiParamsMarker
    @ApiPath("/webcast/room/update_setting/")
    fun updateSetting(
        @Field2("setting_key") settingKey: Int,
        @Field2("commodity_no_filter") commodityNoFilter: Int
    ): Observable<ApiResponse>
}
