/*
 * Declares a GET request to the privilege entrance endpoint that takes room id, jump status and
 * source as query parameters and emits the wrapped PrivilegeEntranceInfo response as an
 * Observable.
 */
package com.bytedance.android.livesdk.gift.platform.core.api

import app.gift.info.PrivilegeEntranceInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.http.GET
import app.network.http.Query

import io.reactivex.Observable

interface GradeApi {
    @GET("/webcast/grade/nabob_privilege/entrance/")
    fun privilegeEntrance(
        @Query("room_id") roomId: Long?,
        @Query("jump_h_5_status") status: Int?,
        @Query("source"
        ) source: String?

    ): Observable<ApiResponse3<PrivilegeEntranceInfo>>
}
