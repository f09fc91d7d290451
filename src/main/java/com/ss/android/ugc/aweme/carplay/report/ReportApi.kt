/*
 * Declares one submission call on the aweme feedback path. It sends object, owner, type, reason,
 * description and resource uri, and returns ReportResult.
 */
package com.ss.android.ugc.aweme.carplay.report

import app.carplay.report.model.ReportResult
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import g.l.b.e.a.e

interface ReportApi {

    /**
     * Every value except reason is a nullable String; reason is the only Int.
     */
    @g_2
    @s_2("/aweme/v1/aweme/feedback/")
    fun submitReport(@g.a.f0.c0.e("object_id") objId: String?,
                     @g.a.f0.c0.e("owner_id") ownerId: String?,
                     @g.a.f0.c0.e("report_type") type: String?,
                     @g.a.f0.c0.e("reason") reason: Int,
                     @g.a.f0.c0.e("report_desc") content: String?,
                     @g.a.f0.c0.e("uri") resourceUri: String?): e<ReportResult>
}
