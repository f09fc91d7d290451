/*
 * Declares the live chat report calls. getReportOption asks for chat report reasons for a room
 * under an ab_scene value. submit sends one chat message's ids, content and description.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.carplay.report.model.LiveCommentReportOption
import com.ss.android.ugc.aweme.carplay.report.model.LiveReportResponse
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * serialId matches the serial_id field of CommentReason, which getReportOption returns inside
 * CommentReasonList. In submit, ab_scene uses the y_2 annotation, as getReportOption does, unlike
 * every other submit value.
 */
interface LiveCommentReportApi {
    /**
     * 请求举报项
     */
    @h("/webcast/room/get_report_chat_reasons/")
    fun getReportOption(
        @y_2("room_id") targetRoomId: Long,
        @y_2("ab_scene") abScene: Int
    ): e<LiveCommentReportOption>

    /**
     * 提交举报内容
     */
    @g_2
    @s_2("/webcast/room/report_chat/")
    fun submit(
        @g.a.f0.c0.e("room_id") roomId: Long,
        @g.a.f0.c0.e("serial_id") serialId: Int,
        @g.a.f0.c0.e("chat_type") chatType: Int,
        @g.a.f0.c0.e("msg_id") msgId: Long,
        @g.a.f0.c0.e("sec_reported_user_id") secReportedUserId: String,
        @g.a.f0.c0.e("content") content: String,
        @g.a.f0.c0.e("description") description: String,
        @y_2("ab_scene") abScene: Int
    ): e<LiveReportResponse>

}
