/*
 * Three overloads of one init call on the same path, each returning a Single that emits one
 * wrapped LinkInitResult. The shorter overloads leave out their missing fields, so those fields
 * are not sent.
 */
package com.bytedance.android.live.renberex.plantform.api;

import com.bytedance.android.live.network.response.ApiResponse;

import app.interact.model.LinkInitResult;
import g.a.f0.c0.e;
import g.a.f0.c0.g_2;
import g.a.f0.c0.s_2;
import io.reactivex.Single;

public interface LinkApis {
    @g_2
    @s_2("/webcast/sytato/init/")
    Single<ApiResponse<LinkInitResult>> initV2(@e("room_id") long roomId, @e("vendor") int vendor,
            @e("link_type") int linkType, @e("direct_shoot") boolean directShoot, @e("scene") int scene,
            @e("scenes") String scenes, @e("camera_type") int cameraType, @e("pre_apply") int preApply,
            @e("continue_link") int continueLink);

    /**
     * Like the full form, but pre_apply and continue_link are not sent.
     */
    @g_2
    @s_2("/webcast/sytato/init/")
    Single<ApiResponse<LinkInitResult>> initV2(@e("room_id") long roomId, @e("vendor") int vendor,
            @e("link_type") int linkType, @e("direct_shoot") boolean directShoot, @e("scene") int scene,
            @e("scenes") String scenes, @e("camera_type") int cameraType);

    /**
     * The shortest form also sends no link_type or camera_type.
     */
    @g_2
    @s_2("/webcast/sytato/init/")
    Single<ApiResponse<LinkInitResult>> initV2(@e("room_id") long roomId, @e("vendor") int vendor,
            @e("direct_shoot") boolean directShoot, @e("scene") int scene, @e("scenes") String scenes);
}
