/*
 * Declares the two feed tab list requests, each of which tags the request with the caller's
 * x-tt-request-tag header value.
 */
package com.bytedance.android.livesdk.feed.tab.api;

import app.live.sdk.core.feed.room.DrawerItem;
import app.live.sdk.core.feed.room.FeedTabPayload;
import app.live.sdk.core.feed.tab.model.TabGroup;
import app.net.annotation.ApiPath;
import app.live.sdk.base.network.api.ApiResponse;
import app.live.sdk.base.network.api.EpisodeListResponse;
import app.network.http.GET;
import g.a.f0.c0.Header;
import app.network.http.Query;
import io.reactivex.Observable;

public interface FeedTabApi {

    /**
     * Selects tabs by show_location, with the response typed by DrawerItem and FeedTabPayload.
     */
    @GET("/webcast/tab/")
    Observable<ApiResponse<DrawerItem, FeedTabPayload>> queryTab(@Query("show_location") int location,
        @Header("x-tt-request-tag") String flameHeader);
    
    /**
     * Takes no location and returns TabGroup entries inside an EpisodeListResponse.
     */
    @ApiPath()
    @GET("/webcast/v2/tab/")
    Observable<EpisodeListResponse<TabGroup>> queryNewTab(@Header("x-tt-request-tag") String flameHeader);
}
