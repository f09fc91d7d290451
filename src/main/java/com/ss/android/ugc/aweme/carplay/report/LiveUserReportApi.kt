/*
 * Declares the user report calls. getReportOption takes a report type and a cancel_infringement
 * flag, both Int. submit returns LiveUserReportResponse, which carries the report id.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.carplay.report.model.LiveUserReportOption
import com.ss.android.ugc.aweme.carplay.report.model.LiveUserReportResponse
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * In submit, the parameter targetRefId is sent under owner_id. userId is a String, while the owner
 * and object ids are Long.
 */
interface LiveUserReportApi {

    /**
     * 请求举报项
     */
    @h("/aweme/v1/report/reason/")
    fun getReportOption(
        @y_2("report_type") reportType: Int,
        @y_2("cancel_infringement") cancelInfringement: Int
    ): e<LiveUserReportOption>

    /**
     * 提交举报内容
     */
    @g_2
    @s_2("/aweme/v1/report/submit/")
    fun submit(
        @g.a.f0.c0.e("user_id") userId: String,
        @g.a.f0.c0.e("report_type") reportType: Int,
        @g.a.f0.c0.e("owner_id") targetRefId: Long,
        @g.a.f0.c0.e("object_id") objectId: Long,
        @g.a.f0.c0.e("reason") reason: Int,
        @g.a.f0.c0.e("report_desc") reportDesc: String
    ): e<LiveUserReportResponse>
}
