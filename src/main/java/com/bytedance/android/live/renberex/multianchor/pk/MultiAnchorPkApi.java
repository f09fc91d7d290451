/*
 * Declares two calls on the sytato battle paths, one to open a multi-anchor battle with invitees
 * and a duration, and one to finish it with a source code. Each returns an RxJava Observable of an
 * ApiResponse that carries no data.
 */
package com.bytedance.android.live.renberex.multianchor.pk;

import g.a.f0.c0.h;
import g.a.f0.c0.y_2;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.Observable;

public interface MultiAnchorPkApi {

    /**
     * 邀请连麦接口
     */
    @h("/webcast/sytato/multi_battle_open/")
    Observable<ApiResponse<Void>> battleOpen(
            @y_2("channel_id") long channelId,
            @y_2("invitee_ids") String inviteeIds,
            @y_2("duration") long remainDuration);

    /**
     * 停止 pk +的接口
     */
    @h("/webcast/sytato/multi_battle_finish/")
    Observable<ApiResponse<Void>> battleFinish(
            @y_2("channel_id") long channelId,
            @y_2("finish_source") int finishSource);
}
