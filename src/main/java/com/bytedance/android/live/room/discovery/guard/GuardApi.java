/*
 * Declares two GET endpoints keyed by the anchor's id, which is substituted into the path; each
 * call returns an Observable emitting the parsed ApiResponse.
 */
package com.bytedance.android.live.room.discovery.guard;

import app.network.http.GET;
import app.network.http.PathParam;
import app.network.http.Query;
import com.bytedance.android.live.network.response.ApiResponse;
import live.ward.model.WardDetail;
import live.ward.model.WardPanelData;

import io.reactivex.Observable;

public interface GuardApi {

    @GET("/hotsoon/ward/{anchor_id}/")
    Observable<ApiResponse<WardDetail>> getAudienceGuardInfo(@PathParam("anchor_id") long anchorId);

    /**
     * Paged rank query where offset is the first entry and count the number wanted; GuardWidget
     * asks for offset 0, count 1.
     */
    @GET("/hotsoon/ward/{anchor_id}/rank/")
    Observable<ApiResponse<WardPanelData>> getAnchorGuardInfo(@PathParam("anchor_id") long anchorId, @Query("offset") long offset, @Query("count") long count);

}
