package com.bytedance.android.livesdk.feed.roomdetector;

import android.annotation.SuppressLint;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.ping.PingResult;

import app.feedback.model.PromptResponse;
import app.live.chatroom.proto.SceneListData;
import app.network.http.GET;
import app.network.http.Query;
import app.network.http.QueryMap;

import io.reactivex.Observable;

import java.util.HashMap;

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

    @GET("/webcast/room/user_live_status/")
    Observable<SceneListData> checkUserLiveStatus(@Query("user_ids") String userIds, @Query("filter") String filter);

    @GET("/webcast/room/popular_card/status/")
    Observable<ApiResponse<PromptResponse>> queryPopularCardStatus(@Query("city_code") String cityCode);
}
