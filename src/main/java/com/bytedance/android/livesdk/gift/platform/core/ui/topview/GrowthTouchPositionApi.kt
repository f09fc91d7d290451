/*
 * Declares one GET endpoint that lists touch positions for an anchor id, a room id and a position
 * code, returning an Rx Observable of ApiResponse<TouchPositionInfo>.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.topview

import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable
import com.bytedance.android.live.network.response.ApiResponse
import app.gift.info.TouchPositionInfo

interface GrowthTouchPositionApi {

    @GET("/webcast/growth/touch_position/list/")
    fun getListTouchPosition(@Query("anchor_id") anchorId : Long,
                             @Query("room_id") roomId : Long,
                             @Query("position") position : Int) : Observable<ApiResponse<TouchPositionInfo>>
}
