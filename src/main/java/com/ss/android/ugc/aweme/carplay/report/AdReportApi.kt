/*
 * Declares the two ad report calls. getReportOption sends the origin id and report_ad_type and
 * returns a list of ReasonItem. submit sends the origin id with one data string and returns
 * AdReportResult.
 */
package com.ss.android.ugc.aweme.carplay.report

import app.carplay.report.model.AdReportResult
import app.carplay.report.model.ReasonItem
import account.login.config.ApiDataResponse
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface AdReportApi {

    /**
     * 请求广告上报举报原因。
     */
    @h("/api/ad/v1/report/")
    fun getReportOption(
        @y_2("origin") originAid: String,
        @y_2("report_ad_type") reportAdType: Int
    ): e<ApiDataResponse<MutableList<ReasonItem>>>


    /**
     * 提交广告上报内容。
     */
    @g_2
    @s_2("/api/ad/v1/report/feedback/")
    fun submit(@g.a.f0.c0.e("origin") originAid: String, @g.a.f0.c0.e("data") data: String): e<AdReportResult>
}
