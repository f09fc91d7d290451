/*
 * Declares the learning feed call, built with the e and q_2 annotations rather than h and y_2;
 * isInternalFeedFirstRequest is sent as a Boolean while the other flags are Ints.
 */
package com.ss.android.ugc.aweme.discovery.network

import discovery.learning.model.DiscoveryLearningResponse
import g.a.f0.c0.e
import g.a.f0.c0.q_2

interface DiscoveryLearningApi {
    /**
     * The return type is written as g.l.b.e.a.e in full because the simple name e already refers
     * to the imported annotation.
     */
    @e("/aweme/v1/learn/feed/")
    fun fetchLearningFeed(
        @q_2("count") count: Int,
        @q_2("is_external_flow") isExternalFlow: Int,
        @q_2("external_clicked_gid") externalClickedGid: String?,
        @q_2("is_internal_feed_first_request") isInternalFeedFirstRequest: Boolean,
        @q_2("req_type") reqType:Int,
        @q_2("column_mode") columnMode: Int
    ): g.l.b.e.a.e<DiscoveryLearningResponse>

    companion object
}
