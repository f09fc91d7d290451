package com.bytedance.android.live.recharge.api

import app.live.recharge2.DiamondListResponse
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

/** The wallet's diamond list: the deals (and panel settings) for one recharge scene. */
interface RechargeApi {
    @GET("/webcast/diamond/")
    fun getDiamondList(
        @Query("type") type: Int,
        @Query("target_id") targetId: Long,
        @Query("version") version: Int
    ): Observable<DiamondListResponse>
}
