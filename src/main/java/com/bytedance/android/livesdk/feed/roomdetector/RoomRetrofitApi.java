package com.bytedance.android.livesdk.feed.roomdetector;

import android.annotation.SuppressLint;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.ping.PingResult;
import com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData;

import app.feedback.model.PromptResponse;
import app.live.recharge2.ShortTouchInfo;
import app.live.chatroom.proto.ChatMessage;
import app.live.chatroom.proto.SceneListData;
import app.network.http.GET;
import app.network.http.Query;
import app.network.http.QueryMap;
import battle.result.QueueWaitInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares the room info (by room id, or by the anchor's user id) and audience ping calls; each
 * returns a cold Observable, so no request is sent until it is subscribed.
 */
@SuppressLint("RetrofitImportPackage")
public interface RoomRetrofitApi {
    @GET("/webcast/room/info/")
    Observable<ApiResponse<Room>> fetchRoom(@QueryMap HashMap<String, String> params);

    @GET("/webcast/room/info/")
    Observable<ApiResponse<Room>> getRoomInfoByScene(@Query("room_id") long roomId, @Query("scene") String scene);

    /** The room an anchor is live in, looked up by the anchor's user id and sec id. */
    @GET("/webcast/room/info_by_user/")
    Observable<ApiResponse<Room>> fetchUserRoom(@Query("user_id") long userId, @Query("sec_user_id") String secUserId);

    @GET("/webcast/room/ping/audience/")
    Observable<ApiResponse<PingResult>> sendPlayingPing(@Query("room_id") long roomId,
                                                         @Query("only_status") int onlyStatus);

    /** The current room of each user (comma-separated ids), as owner id to room id. */
    @GET("/webcast/room/live_room_id/")
    Observable<ApiResponse<LiveRoomIDData>> getLiveRoomId(@Query("user_ids") String userIds, @Query("scene") String scene, @Query("need_room_info") boolean needRoomInfo);

    @GET("/webcast/room/user_live_status/")
    Observable<SceneListData> checkUserLiveStatus(@Query("user_ids") String userIds, @Query("filter") String filter);

    /** The short-touch areas of a VS episode's room (VSCommonShortTouchWidget). */
    @GET("/webcast/room/short_touch/")
    Observable<ApiResponse<ShortTouchInfo>> queryShortTouchInfoForVS(@Query("episode_id") long episodeId, @Query("room_id") long roomId, @Query("params") String params);

    @GET("/webcast/room/popular_card/status/")
    Observable<ApiResponse<PromptResponse>> queryPopularCardStatus(@Query("city_code") String cityCode);

    @GET("/webcast/room/anchor_backtrack/")
    Observable<ApiResponse<QueueWaitInfo>> queryAnchorBacktrack(@Query("room_id") long roomId, @Query("record_seconds") int recordSeconds);

    @GET("/webcast/room/anchor_backtrack/cancel/")
    Observable<ApiResponse<Object>> anchorCancelBacktrack(@Query("room_id") long roomId, @Query("execution_id") String executionId);

    @g.a.f0.c0.s_2("/webcast/room/audio_chat/")
    Observable<ApiResponse<ChatMessage>> sendAudioMessage(@g.a.f0.c0.z Map<String, String> params, @g.a.f0.c0.b g.a.f0.e0.h body);

    @g.a.f0.c0.g_2
    @g.a.f0.c0.s_2("/webcast/room/screen_chat/")
    Observable<ApiResponse<com.bytedance.android.livesdk.chatroom.model.Barrage>> sendBarrage(@g.a.f0.c0.f HashMap<String, String> params);

    @g.a.f0.c0.g_2
    @g.a.f0.c0.s_2("/webcast/room/chat/")
    Observable<ApiResponse<com.bytedance.android.livesdk.chatroom.model.ChatResult>> sendTextMessage(@g.a.f0.c0.f HashMap<String, String> params);

    /** The room's current audience rank list (seats and ranks). */
    @GET("/webcast/ranklist/online_audience/")
    Observable<ApiResponse<com.bytedance.android.livesdk.rank.model.CurrentRankListResponse>> getCurrentRankList(@Query("room_id") long roomId, @Query("anchor_id") long anchorId, @Query("rank_type") int rankType);

    @GET("/webcast/ranklist/room/contributor/pb/")
    Observable<Object> getUserRankContentPb(@Query("room_id") long roomId, @QueryMap Map<String, String> params);

    @GET
    Observable<Object> getUserRankContent(@g.a.f0.c0.e0 String url, @QueryMap Map<String, String> params);

    @GET("/webcast/room/multi_info/")
    Observable<ApiResponse<Map<String, Room>>> getMultipleRoomInfo(@Query("room_ids") String roomIds);

    @g.a.f0.c0.g_2
    @g.a.f0.c0.s_2("/webcast/room/decoration/text/")
    Observable<ApiResponse<Object>> sendDecorationText(@g.a.f0.c0.f HashMap<String, String> params);

    /** Sets whether the audience may open user cards in the anchor's room (true allows them). */
    @g.a.f0.c0.g_2
    @g.a.f0.c0.s_2("/webcast/room/ban_user_card/")
    Observable<ApiResponse<Object>> updateBanUserCardStatus(@g.a.f0.c0.e("anchor_id") long anchorId,
                                                            @g.a.f0.c0.e("room_id") long roomId,
                                                            @g.a.f0.c0.e("enable_user_card") boolean enableUserCard);
}
