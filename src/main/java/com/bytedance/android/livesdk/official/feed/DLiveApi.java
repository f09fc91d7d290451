/*
 * Declares one GET call to webcast/d/recommend_live/ that emits an ApiResponse pairing Room data
 * with FeedPageInfo paging details.
 */
package com.bytedance.android.livesdk.official.feed;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.sdk.base.network.api.ApiResponse;
import app.feed.model.FeedPageInfo;
import app.network.http.GET;

import io.reactivex.Observable;

public interface DLiveApi {

    @GET("webcast/d/recommend_live/")
    Observable<ApiResponse<Room, FeedPageInfo>> feed();
}
