/*
 * Declares endpoints, each returning an RxJava Observable. Both calls take the full request URL
 * from the caller, and their other arguments become query parameters.
 */
package com.bytedance.android.livesdk.commerce

import app.feed.model.FeedPageInfo
import app.live.sdk.base.network.api.ApiResponse
import com.bytedance.android.live.network.response.ApiResponse as DataResponse
import app.network.http.GET
import app.network.http.Query
import com.bytedance.retrofit2.http.Url
import io.reactivex.Observable

interface LiveCommerceApi {
    /**
     * The cursor argument is sent as the offset query parameter. The result pairs the payload with
     * feed page information for paging.
     */
    @GET
    fun fetchLiveCommerce(@Url() url: String,
                          @Query("user_id") userId: Long,
                          @Query("offset") cursor: Long,
                          @Query("count") count: Long,
                          @Query("from") from: String): Observable<ApiResponse<Any, FeedPageInfo>>

    @GET
    fun fetchLiveGoodsUserStatus(@Url() url: String, @Query("user_id") userId: Long): Observable<DataResponse<Any>>
}
