/*
 * Declares reads of a user profile, a stage info lookup and an avatar upload. All three queryUser
 * overloads GET the same user path and yield the User with its Extra inside an ExtraResponse.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.User;

import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import app.user.model2.ImageUrls;
import app.episode.model.LiveStageInfo;
import app.network.http.GET;
import g.a.f0.c0.Header;
import app.network.http.Query;
import app.network.http.QueryMap;
import app.net.annotation.ApiPath;

import io.reactivex.Single;

import java.util.HashMap;

public interface UserApi {
    @GET("/webcast/user/")
    Single<ExtraResponse<User, User.Extra>> queryUser(@Query("target_uid") long targetUid, @Query("packed_level") long packedLevel, @Query("sec_target_uid") String secTargetUid);

    /**
     * This is the same query as the first overload, with requestTag also sent in the
     * x-tt-request-tag header.
     */
    @GET("/webcast/user/")
    Single<ExtraResponse<User, User.Extra>> queryUser(@Query("target_uid") long targetUid, @Query("packed_level") long packedLevel, @Query("sec_target_uid") String secTargetUid, @Header("x-tt-request-tag") String requestTag);

    /**
     * Every entry of queryParams becomes a query parameter, so the caller chooses all keys and
     * values.
     */
    @GET("/webcast/user/")
    Single<ExtraResponse<User, User.Extra>> queryUser(@QueryMap HashMap<String, String> queryParams);

    /**
     * Carries the ApiPath value "room" alongside the GET path, and returns a LiveStageInfo for the
     * given user and enter source.
     */
    @ApiPath("room")
    @GET("/webcast/show/schema_info/")
    Single<ApiResponse<LiveStageInfo>> queryValvoDorData(@Query("user_id") long userId, @Query("enter_source") String enterSource);

    /**
     * Returns the ImageUrls for the uploaded body.
     */
    @ApiPath("/webcast/room/upload/image/")
    Single<ApiResponse<ImageUrls>> uploadAvatar(@g.a.f0.c0.b g.a.f0.e0.h uploadBody);
}
