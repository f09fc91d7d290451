package com.ss.android.ugc.aweme.discovery.network

import com.ss.android.ugc.aweme.discovery.dataclass.FifaResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface DiscoveryFifaApi {
    /**
     * Paging uses an Int cursor here, while the album feed uses a Long.
     */
    @h("aweme/v1/web/backpack/featured/video")
    fun getFifaCollectionList(
        @y_2("count") count: Int,
        @y_2("cursor") cursor: Int,
    ): e<FifaResponse>

    companion object {
        /** Robust hot-patch hook the loaders pass when they build this API; null unless a patch is loaded. */
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
