package com.bytedance.android.livesdk.chatroom.roommanage.permission;

import com.bytedance.android.live.network.response.ApiResponse;

import g.a.f0.c0.h;
import g.a.f0.c0.y_2;
import g.a.f0.c0.z;

import io.reactivex.Single;

import java.util.Map;

/**
 * Retrofit-style service for the audience link-mic settings endpoint; each call returns a
 * single-shot response that carries no payload.
 */
public interface LinkApi {
    @h("/webcast/sytato_audience/update_settings/")
    Single<ApiResponse<Void>> updateSetting(@y_2("room_id") long roomId, @z Map<String, Object> map);
}
