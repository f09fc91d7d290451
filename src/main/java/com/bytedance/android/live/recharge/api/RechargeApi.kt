package com.bytedance.android.live.recharge.api

import app.live.recharge2.DiamondListResponse
import app.live.recharge2.FirstChargeInfo
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletInfo
import io.reactivex.Observable

/** The wallet's diamond list (the deals and panel settings for one recharge scene) and balances. */
interface RechargeApi {
    @GET("/webcast/diamond/")
    fun getDiamondList(
        @Query("type") type: Int,
        @Query("target_id") targetId: Long,
        @Query("version") version: Int
    ): Observable<DiamondListResponse>

    /**
     * Whether the signed-in user may still first-charge, with the first-charge deals and panel;
     * [extra] carries the one-cent icon count ({"one_cent_icon":"2"}) or is empty.
     */
    @GET("/webcast/wallet_api/first_charge/check/")
    fun isFirstCharge(@Query("extra") extra: String): Observable<ApiResponse<FirstChargeInfo>>

    /** The signed-in user's wallet: the diamond and money balances. */
    @GET("/webcast/wallet_api/diamond_wallet/")
    fun getWalletInfo(@Query("sec_user_id") secUserId: String?): Observable<ApiResponse<WalletInfo>>
}
