/*
 * Declares one POST that switches a room's state-service function from one value to another. The
 * room id is numeric, from and to are sent as string fields, and the data comes back as Any?.
 */
package com.bytedance.android.livesdk.business.stateservice.api

import app.network.http.ApiParamsMarker
import app.network.http.Field
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable

interface StateServiceApi {
    @ApiParamsMarker
    @POST("/webcast/room/state_service/switch_function/")
    fun switchFunction(
        @Field("room_id") roomId: Long,
        @Field("from") from: String,
        @Field("to") to: String
    ): Observable<ApiResponse<Any?>>
}
