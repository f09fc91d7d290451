/*
 * Declares two coupon endpoints for a live room at fixed URLs: one reads the current coupon by
 * room id, the other posts an apply request.
 */
package com.bytedance.android.livesdk.commerce.coupon

import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import app.network.http.GET
import com.bytedance.retrofit2.http.POST
import app.network.http.Query
import io.reactivex.Observable

interface LiveCouponApi {
    @GET("https://coupon-api.example/live/coupon/getcurrent/")
    fun queryCurCouponInfo(@Query("room_id") roomId: Long): Observable<Any>

    /**
     * Every map entry is sent as a form-encoded body field.
     */
    @FormUrlEncoded
    @POST("https://coupon-api.example/live/coupon/apply/")
    fun tryApplyCurCouponInfo(@FieldMap paramsMaps: Map<String, String>): Observable<Any>
}
