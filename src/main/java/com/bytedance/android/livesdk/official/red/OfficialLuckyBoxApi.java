package com.bytedance.android.livesdk.official.red;

import app.live.chatroom.proto.RushResult;
import app.live.chatroom.proto.GiftBoxResult;
import app.live.sdk.feature.message.model.OfficialLuckyBoxMessage;
import app.live.sdk.base.network.api.EpisodeListResponse;
import app.live.sdk.base.network.response.SingleResponse;
import app.live.net.http.FormField;
import app.live.net.http.UrlParam;
import app.network.http.GET;
import app.net.annotation.ApiPath;
import app.network.http.Query;
import app.network.http.ApiParamsMarker;

import io.reactivex.Observable;

/**
 * 直播间内 抢红包结果 对网络的封装。
 */
public interface OfficialLuckyBoxApi {

    /**
     * The caller passes the full endpoint in url. The box fields are sent as form fields and must
     * name the same box and room as the message.
     */
    @ApiParamsMarker
    @ApiPath
    Observable<SingleResponse<GiftBoxResult>> rush(
        @UrlParam String url,
        @FormField("box_id") long boxId,
        @FormField("room_id") long roomId,
        @FormField("box_type") int boxType,
        @FormField("send_time") long sendTime,
        @FormField("delay_time") int delayTime,
        @FormField("common_label_list") String commonLabelList
    );


    /**
     * The messageId argument is sent under the box_id key.
     */
    @GET
    Observable<SingleResponse<RushResult>> fetchRushedList(
        @UrlParam String url,
        @Query("box_id") long messageId,
        @Query("room_id") long roomId,
        @Query("box_type") int boxType
    );


    /**
     * Uses the same send_time and delay_time values as rush, but sends them as query parameters.
     */
    @GET
    Observable<SingleResponse<GiftBoxResult>> fetchRushedResult(
        @UrlParam String url,
        @Query("box_id") long boxId,
        @Query("room_id") long roomId,
        @Query("box_type") int boxType,
        @Query("send_time") long sendTime,
        @Query("delay_time") int delayTime
    );


    /**
     * Lists the boxes currently active in the given room.
     */
    @GET
    Observable<EpisodeListResponse<OfficialLuckyBoxMessage>> fetchCurrentList(
        @UrlParam String url,
        @Query("room_id") long roomId);
}
