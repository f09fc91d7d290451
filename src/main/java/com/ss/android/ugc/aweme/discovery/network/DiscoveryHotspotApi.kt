package com.ss.android.ugc.aweme.discovery.network

import com.ss.android.ugc.aweme.discovery.dataclass.HotspotResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface DiscoveryHotspotApi {
    /**
     * A null tag_id is passed through to the request layer as is; channel_id is numeric here but a
     * String in the album feed.
     */
    @h("aweme/v1/web/channel/hotspot")
    fun getHotspotList(
        @y_2("tag_id") tag_id: Long?,
        @y_2("count") count: Int,
        @y_2("Seo-Flag") seo_flag: Int,
        @y_2("channel_id") channel_id: Int
    ): e<HotspotResponse>

    companion object {
        /** Robust hot-patch hook the loaders pass when they build this API; null unless a patch is loaded. */
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
