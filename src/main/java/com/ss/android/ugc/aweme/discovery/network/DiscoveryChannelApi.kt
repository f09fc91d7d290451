/*
 * Declares a call to the channel feed path with a nullable tag id, count, Seo-Flag and
 * refresh_index, where the Kotlin parameter names differ from the names sent.
 */
package com.ss.android.ugc.aweme.discovery.network

import com.ss.android.ugc.aweme.discovery.dataclass.ChannelResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface DiscoveryChannelApi {
    @h("aweme/v1/web/channel/feed/")
    fun getChannelItemsById(
        @y_2("tag_id") id: String?,
        @y_2("count") count: Int,
        @y_2("Seo-Flag") seoFlag: Int,
        @y_2("refresh_index") index: Int,
    ): e<ChannelResponse>

    companion object
}
