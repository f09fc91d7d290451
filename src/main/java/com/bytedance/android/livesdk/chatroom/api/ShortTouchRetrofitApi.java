package com.bytedance.android.livesdk.chatroom.api;

import android.annotation.SuppressLint;

import com.bytedance.android.live.network.response.ApiResponse;

import app.live.recharge2.ShortTouchInfo;
import app.network.http.GET;
import app.network.http.Query;

import io.reactivex.Observable;

/**
 * The short-touch areas of a live room (CommonShortTouchWidget). The path follows the
 * widget's log text "/room/short_touch/"; the query names follow the widget's arguments.
 */
@SuppressLint("RetrofitImportPackage")
public interface ShortTouchRetrofitApi {
    @GET("/webcast/room/short_touch/")
    Observable<ApiResponse<ShortTouchInfo>> queryShortTouchInfo(@Query("room_id") long roomId,
                                                                @Query("enter_source") String enterSource,
                                                                @Query("params") String params,
                                                                @Query("action_source") int actionSource);
}
