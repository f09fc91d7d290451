package com.bytedance.android.livesdk.vipim

import app.live.network.http.GET
import app.live.network.http.Query
import app.live.sdk.core.api.response.ApiResponse3

import io.reactivex.Observable

interface VipIMApi {
    @GET("/webcast/nabob/customer_service_entrance/")
    fun checkSupportVipIM(
        @Query("room_id") roomId: Long?
    ): Observable<ApiResponse3<Any>>
}
