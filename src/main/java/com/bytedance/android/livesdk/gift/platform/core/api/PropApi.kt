package com.bytedance.android.livesdk.gift.platform.core.api

import app.gift.info.PropList
import app.network.http.GET
import app.network.http.Query
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/** The props (packaged gifts) the current user holds in a room. */
interface PropApi {

    @GET("/webcast/gift/prop_list/")
    fun getPropList(
        @Query("room_id") roomId: Long,
        @Query("type") type: Int,
        @Query("since_id") sinceId: Long,
        @Query("single_anchor_id") singleAnchorId: Long,
    ): Observable<ApiResponse<PropList>>
}
