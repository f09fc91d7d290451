package com.bytedance.android.livesdk.feed.api;

import app.sytato.platform.model.SytaToUsersResponse;
import app.network.api.response.ApiResponse3;
import app.network.http.GET;
import app.network.http.Query;

import io.reactivex.Single;

/**
 * Retrofit-style endpoint for the audience link-mic list; each argument goes out as a query
 * parameter and the body arrives through ApiResponse3.
 */
public interface FeedLinkApi {
    @GET("/webcast/sytato_audience/list/")
    Single<ApiResponse3<SytaToUsersResponse>> getList(@Query("room_id") long roomId, @Query("anchor_id") long anchorId, @Query("link_status") int linkStatus, @Query("link_type") int linkType);
}
