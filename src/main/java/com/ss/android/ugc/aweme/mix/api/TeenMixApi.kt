/*
 * Fetches one page of items for an album through its own Retrofit client and returns the parsed
 * DetailAlbumModel.
 */
package com.ss.android.ugc.aweme.mix.api

import com.meituan.robust.ChangeQuickRedirect
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import app.net.retrofit.ClientFactory
import g.l.b.e.a.e
import java.util.concurrent.ExecutionException

object TeenMixApi {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Passes a cursor that may be null, together with the count and pull_type query values.
     */
    interface TeenMixRetrofitApi {
        @h("/aweme/v1/minor/album/items/")
        fun fetchAlbumFeed(
            @y_2("album_id") albumId: String?,
            @y_2("cursor") cursor: Int?,
            @y_2("count") count: Int,
            @y_2("pull_type") pullType: Int
        ): e<DetailAlbumModel?>
    }

    /**
     * Built once when the object is first used, and used only by fetchAlbumFeed.
     */
    private val teenMixRetrofitApi: TeenMixRetrofitApi =
        ClientFactory.createRetrofit("https://api.app.example")
            .create(TeenMixRetrofitApi::class.java)

    /** Blocks until the album page arrives, as MixApi.fetchMixList does for the mix list. */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchAlbumFeed(albumId: String?, cursor: Int?, count: Int, pullType: Int): DetailAlbumModel? =
        teenMixRetrofitApi.fetchAlbumFeed(albumId, cursor, count, pullType).get()
}
