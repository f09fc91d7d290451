/*
 * Declares one call to the album channel feed path; each argument is sent under the name in its
 * y_2 annotation, and the result is an e of a nullable AlbumFeedResponse, with channel_id the only
 * nullable argument.
 */
package com.ss.android.ugc.aweme.discovery.network

import com.ss.android.ugc.aweme.discovery.dataclass.AlbumFeedResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface AlbumFeedApi {
    @h("/aweme/v1/minor/ky_teen/album/channel/feed/")
    fun getGeneralCards(@y_2("cursor") cursor: Long,
                        @y_2("age") age: Int, @y_2("channel_id") channel_id: String?,
                        @y_2("count") count: Int, @y_2("pull_type") pull_type: Int,
                        @y_2("card_cursor") card_cursor: Long, @y_2("total_count") total_count: Long
    ): e<AlbumFeedResponse?>

    companion object
}
