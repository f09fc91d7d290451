/*
 * Declares the live room report calls. getReportOption takes the target and current room ids as
 * Long. Both submit methods use the same commit path and the same five leading fields. An audience
 * report differs from an anchor report only by the two audience fields and whatever report_scene
 * the caller passes.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.carplay.report.model.LiveAnchorReportOption
import com.ss.android.ugc.aweme.carplay.report.model.LiveReportResponse
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * In submitAudience, the parameter secTargetReportId is sent under the key target_audience_id,
 * while secTargetAudienceId goes under sec_target_audience_id. Every room id is a Long and every
 * user id is a String.
 */
interface LiveAnchorReportApi {

    /**
     * 请求举报项
     */
    @h("/webcast/review/report_live_room_reason/")
    fun getReportOption(@y_2("room_id") targetRoomId: Long, @y_2("current_room_id") currentRoomId: Long): e<LiveAnchorReportOption>

    /**
     * 举报主播
     */
    @g_2
    @s_2("/webcast/user/report/commit/")
    fun submitAnchor(
        @g.a.f0.c0.e("target_room_id") targetRoomId: Long,
        @g.a.f0.c0.e("sec_target_anchor_id") secTargetAnchorId: String,
        @g.a.f0.c0.e("report_scene") reportScene: String,
        @g.a.f0.c0.e("reason") reason: Int,
        @g.a.f0.c0.e("report_desc") reportDesc: String
    ): e<LiveReportResponse>

    /**
     * 举报观众
     */
    @g_2
    @s_2("/webcast/user/report/commit/")
    fun submitAudience(
        @g.a.f0.c0.e("target_room_id") targetRoomId: Long,
        @g.a.f0.c0.e("sec_target_anchor_id") secTargetAnchorId: String,
        @g.a.f0.c0.e("report_scene") reportScene: String,
        @g.a.f0.c0.e("reason") reason: Int,
        @g.a.f0.c0.e("report_desc") reportDesc: String,
        @g.a.f0.c0.e("target_audience_id") secTargetReportId: String,
        @g.a.f0.c0.e("sec_target_audience_id") secTargetAudienceId: String
    ): e<LiveReportResponse>
}
