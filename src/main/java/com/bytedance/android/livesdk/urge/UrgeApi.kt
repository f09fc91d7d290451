/*
 * Declares two HTTP endpoints that return Rx Observables. One is a GET listing urge gifts for the
 * anchor given by sec_anchor_id. The other sends a gift, passing the recipient ids, gift id, count
 * and send scene as fields.
 */
package com.bytedance.android.livesdk.urge

import app.network.http.ApiParamsMarker
import app.net.annotation.ApiPath
import app.network.http.Field as Field2
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.Observable

interface UrgeApi {

    @GET("/webcast/urge/gift/list/")
    fun fetchGiftList(@Query("sec_anchor_id") secAnchorId: String): Observable<ApiResponse3<Any>>

    @ApiParamsMarker
    @ApiPath("/webcast/gift/send/")
    fun sendGift(
        @Field2("to_user_id") toUserId: Long,
        @Field2("sec_to_user_id") secToUserId: String,
        @Field2("gift_id") giftId: Long,
        @Field2("count") count: Long,
        @Field2("send_scene") sendScene: Int
    ): Observable<ApiResponse3<Any>>
}
