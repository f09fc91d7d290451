package com.bytedance.android.livesdk.feed.roomdetector;

import android.annotation.SuppressLint;

import app.live.sdk.base.network.response.ApiResponse3;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.ping.PingResult;

import app.live.net.http.GET;
import app.live.net.http.Query;
import app.live.net.http.QueryMap;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Declares the room info and audience ping calls; each returns a cold Observable, so no request is
 * sent until it is subscribed.
 */
@SuppressLint("RetrofitImportPackage")
public interface RoomRetrofitApi {
    @GET("/webcast/room/info/")
    Observable<ApiResponse3<Room>> fetchRoom(@QueryMap HashMap<String, String> params);

    @GET("/webcast/room/ping/audience/")
    Observable<ApiResponse3<PingResult>> sendPlayingPing(@Query("room_id") long roomId,
                                                         @Query("only_status") int onlyStatus);
}
