/*
 * Declares the network calls behind exchanging income for diamonds. Two GETs read the user's
 * income, plain or flame, and two calls annotated with s_2 create an exchange order from a
 * parameter map; the second also sends a use_flame query flag. A last GET lists the cash-exchange
 * diamond tiers for a given entrance. Every call returns an RxJava Observable.
 */
package com.bytedance.android.live.recharge.exchange.api

import com.bytedance.android.live.recharge.exchange.model.IncomeExchangeOrder
import com.bytedance.android.live.recharge.exchange.model.IncomeInfo
import app.network.http.GET
import app.network.http.Query
import g.a.f0.c0.s_2
import g.a.f0.c0.z
import io.reactivex.Observable
import app.live.sdk.base.network.api.ApiResponse as ApiResponse2
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.recharge2.DiamondListResponse
import com.bytedance.android.live.base.model.Extra

interface CashExchangeApi {
  /**
   * Both income reads parse straight into a nullable IncomeInfo with no ApiResponse3 wrapper, so
   * callers read data and extra at the top level.
   */
  @GET("/webcast/wallet_api/get_user_income/")
  fun getIncomeInfo(): Observable<IncomeInfo?>?

  @GET("/webcast/wallet_api/get_flame_user_income/")
  fun getFlameIncomeInfo(): Observable<IncomeInfo?>?

  @s_2("/webcast/wallet_api/income_exchange/")
  fun createIncomeOrder(
    @z params: Map<String?, Long?>?
  ): Observable<ApiResponse3<IncomeExchangeOrder?>?>?

  @s_2("/webcast/wallet_api/diamond_exchange/")
  fun createHotsoonIncomeOrder(
    @z params: Map<String?, Long?>?,
    @Query("use_flame") useFlame: Boolean
  ): Observable<ApiResponse3<IncomeExchangeOrder?>?>?

  @GET("/webcast/diamond/?type=6")
  fun getCashExchangeDiamondList(@Query("entrance") entrance: Int): Observable<DiamondListResponse>
}
