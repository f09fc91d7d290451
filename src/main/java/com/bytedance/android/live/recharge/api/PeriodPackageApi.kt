/*
 * Declares one GET endpoint that returns the period card list as an Observable of
 * ApiResponse3<PeriodCardResult>.
 */
package com.bytedance.android.live.recharge.api

import app.network.http.GET
import io.reactivex.Observable
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.model.reward.PeriodCardResult

interface PeriodPackageApi {
  @GET("/webcast/diamond/period_card/")
  fun getPeriodPackageList(): Observable<ApiResponse3<PeriodCardResult>>
}
