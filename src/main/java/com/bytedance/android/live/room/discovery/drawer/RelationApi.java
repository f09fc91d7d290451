/*
 * Declares one parameterless GET endpoint whose call yields an Observable of an ApiResponse
 * carrying a Room together with its Extra data.
 */
package com.bytedance.android.live.room.discovery.drawer;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.network.http.GET;
import app.live.sdk.base.network.api.ApiResponse;
import com.bytedance.android.live.base.model.Extra;

import io.reactivex.Observable;

public interface RelationApi {
    @GET("/webcast/distribution/more_live_relation_show/")
    Observable<ApiResponse<Room, Extra>> getRelationShow();
}
