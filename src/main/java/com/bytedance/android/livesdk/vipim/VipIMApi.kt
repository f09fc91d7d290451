/*
 * Declares one GET endpoint, customer_service_entrance, queried with an optional room_id and
 * returning an Rx Observable of ApiResponse.
 */
package com.bytedance.android.livesdk.vipim

import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.Observable

interface VipIMApi {
    @GET("/webcast/nabob/customer_service_entrance/")
    fun checkSupportVipIM(
        @Query("room_id") roomId: Long?
    ): Observable<ApiResponse3<Any>>
}
