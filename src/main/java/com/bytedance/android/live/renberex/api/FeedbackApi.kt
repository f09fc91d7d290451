/*
 * Request declarations for audience feedback: fetch the feedback issue types for a room, channel
 * and scene, and post feedback to one path either as a free-form parameter map or as named room,
 * channel, content, scene and category values.
 */
package com.bytedance.android.live.renberex.api

import com.bytedance.android.live.network.response.ApiResponse
import app.feedback.model.FenneVanFeedbackIssues
import g.a.f0.c0.e
import g.a.f0.c0.f
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import io.reactivex.Observable

interface FeedbackApi {
    @g_2
    @s_2("/webcast/sytato_audience/feedback/")
    fun feedback(@f params: Map<String, Any>): Observable<ApiResponse<Unit>>

    /**
     * The same feedback as fields: the chosen issue category and the issue text picked or typed
     * under it.
     */
    @g_2
    @s_2("/webcast/sytato_audience/feedback/")
    fun submitFeedback(@e("room_id") roomId: Long, @e("channel_id") channelId: Long, @e("issue_content") content: String?, @e("scene") scene: Int, @e("issue_category") category: String?): Observable<ApiResponse<Unit>>

    /**
     * The response wraps FenneVanFeedbackIssues, and unlike the two posts this call also takes a
     * third-party scene string.
     */
    @h("/webcast/sytato_audience/get_feedback_type/")
    fun getFeedbackType(@y_2("room_id") roomId: Long, @y_2("channel_id") channelId: Long, @y_2("scene") scene: Int, @y_2("third_party_scene") thirdPartyScene: String): Observable<ApiResponse<FenneVanFeedbackIssues>>
}
