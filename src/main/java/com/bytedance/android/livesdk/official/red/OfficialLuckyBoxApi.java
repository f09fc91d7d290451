/*
 * Declares the network calls behind the official lucky box: rush sends a grab with box, room,
 * type, timing and label data; fetchRushedList returns a RushResult and fetchRushedResult a
 * GiftBoxResult for one box; fetchCurrentList lists a room's current boxes.
 */
package com.bytedance.android.livesdk.official.red;

import app.live.chatroom.proto.RushResult;
import app.live.chatroom.proto.GiftBoxResult;
import app.live.message.LuckyBoxMessage2;
import app.live.sdk.base.network.api.EpisodeListResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.http.Field;
import com.bytedance.retrofit2.http.Url;
import app.network.http.GET;
import app.net.annotation.ApiPath;
import app.network.http.Query;
import app.network.http.ApiParamsMarker;

import io.reactivex.Observable;

/**
 * 直播间内 抢红包结果 对网络的封装。
 */
public interface OfficialLuckyBoxApi {

    @ApiParamsMarker
    @ApiPath
    Observable<ApiResponse<GiftBoxResult>> rush(
        @Url String url,
        @Field("box_id") long boxId,
        @Field("room_id") long roomId,
        @Field("box_type") int boxType,
        @Field("send_time") long sendTime,
        @Field("delay_time") int delayTime,
        @Field("common_label_list") String commonLabelList
    );


    /**
     * The box id comes from a parameter named messageId but is sent as box_id, the same key the
     * other calls use.
     */
    @GET
    Observable<ApiResponse<RushResult>> fetchRushedList(
        @Url String url,
        @Query("box_id") long messageId,
        @Query("room_id") long roomId,
        @Query("box_type") int boxType
    );


    @GET
    Observable<ApiResponse<GiftBoxResult>> fetchRushedResult(
        @Url String url,
        @Query("box_id") long boxId,
        @Query("room_id") long roomId,
        @Query("box_type") int boxType,
        @Query("send_time") long sendTime,
        @Query("delay_time") int delayTime
    );


    /**
     * Returns an episode-list response of LuckyBoxMessage2 items for one room id.
     */
    @GET
    Observable<EpisodeListResponse<LuckyBoxMessage2>> fetchCurrentList(
        @Url String url,
        @Query("room_id") long roomId);
}
