package com.bytedance.android.livesdk.urge

import app.live.network.http.ApiParamsMarker
import app.live.network.http.ApiPath
import app.live.network.http.Field2
import app.live.network.http.GET
import app.live.network.http.Query
import app.live.sdk.core.api.response.ApiResponse3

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
