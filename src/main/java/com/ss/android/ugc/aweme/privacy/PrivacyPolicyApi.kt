package com.ss.android.ugc.aweme.privacy

import app.network.http.GET
import app.network.http.Query
import com.ss.android.ugc.aweme.base.api.BaseResponse
import java.util.concurrent.Future

/**
 * Reports whether the user accepted the privacy policy, and from which page.
 */
interface PrivacyPolicyApi {
    @GET("/aweme/v1/privacy/policy/statistics/")
    fun reportPrivacyPolicyStatistics(
        @Query("status") status: Int,
        @Query("enter_from") enterFrom: String,
        @Query("version") version: String,
    ): Future<BaseResponse>
}
