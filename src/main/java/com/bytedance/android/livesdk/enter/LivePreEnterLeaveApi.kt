/*
 * Declares the POST call for pre-entering a room, which returns an Observable of an untyped
 * ApiResponse.
 */
package com.bytedance.android.livesdk.enter

import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.ApiParamsMarker
import app.network.http.Field as Field2
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.POST

import io.reactivex.Observable

interface LivePreEnterLeaveApi {
    /**
     * Yes/no values are sent as Long fields, anchorID is sent under enter_from_uid_by_shared, and
     * every entry of logEntra is added as an extra form field.
     */
    @ApiPath("room")
    @POST("/webcast/room/pre_enter/")
    @ApiParamsMarker
    fun preEnterRoom(
        @Field2("room_id")
        roomID: Long,
        @Field2("hold_living_room")
        isHoldLivingRoom: Long,
        @Field2("is_login")
        isLogin: Long,
        @Field2("enter_from_uid_by_shared")
        anchorID: Long,
        @FieldMap
        logEntra: HashMap<String, String>
    ): Observable<ApiResponse3<Any>>
}
