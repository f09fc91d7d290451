/*
 * Retrofit-style endpoints for battle feedback. getFeedbackIssues fetches the issue categories for
 * a scene, room, channel and anchor, and feedback posts the chosen answers as a free-form map of
 * form fields. Both emit wrapped responses through an Observable.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.api;

import com.bytedance.android.live.network.response.ApiResponse;

import java.util.Map;

import app.feedback.model.PkFeedbackIssues;
import g.a.f0.c0.f;
import g.a.f0.c0.g_2;
import g.a.f0.c0.h;
import g.a.f0.c0.s_2;
import g.a.f0.c0.y_2;
import io.reactivex.Observable;

public interface PkFeedbackApi {
    @g_2
    @s_2("/webcast/sytato/battle/feedback/")
    Observable<ApiResponse<Object>> feedback(@f Map<String, Object> params);

    @h("/webcast/sytato/battle/get_feedback_issues/")
    Observable<ApiResponse<PkFeedbackIssues>> getFeedbackIssues(@y_2("scene") String scene, @y_2("room_id") long roomId,
            @y_2("channel_id") long channelId, @y_2("sec_anchor_id") String secAnchorId);
}
