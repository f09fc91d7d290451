/*
 * Declares one room setting update call. It sends an integer setting key and a commodity_no_filter
 * value as named fields and returns an observable ApiResponse.
 */
package com.bytedance.android.live.effect.network

import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

interface CommodityNoFilterApi {
    @ApiParamsMarker
    @ApiPath("/webcast/room/update_setting/")
    fun updateSetting(
        @Field2("setting_key") settingKey: Int,
        @Field2("commodity_no_filter") commodityNoFilter: Int
    ): Observable<ApiResponse<Any>>
}
