package com.bytedance.android.livesdk.feed.api;

import app.sytato.platform.model.SytaToUsersResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.GET;
import app.network.http.Query;

import io.reactivex.Single;

/**
 * Retrofit-style endpoint for the audience link-mic list; each argument goes out as a query
 * parameter and the body arrives through ApiResponse.
 */
public interface FeedLinkApi {
    @GET("/webcast/sytato_audience/list/")
    Single<ApiResponse<SytaToUsersResponse>> getList(@Query("room_id") long roomId, @Query("anchor_id") long anchorId, @Query("link_status") int linkStatus, @Query("link_type") int linkType);
}
