package com.bytedance.android.livesdk.ktvimpl.base.api

import app.artist.model.ArtistListResponse
import app.artist.model.ArtistSongListResponse
import com.bytedance.android.live.network.response.ApiResponse
import app.network.http.GET
import app.network.http.Query
import io.reactivex.Observable

/**
 * Endpoints shared by the KTV panels: the artist (singer) list with its filters, and one
 * artist's songs page by page.
 */
interface ICommonApi {
    /** The artists of the type, filtered by the JSON object of filter values (null: unfiltered). */
    @GET("/webcast/sytato_audience/ktv/artist_list/")
    fun getArtistList(
        @Query("artist_type") artistType: Int,
        @Query("filter_params") filterParams: String?
    ): Observable<ApiResponse<ArtistListResponse>>

    /** One page (count songs from offset) of the artist's songs. */
    @GET("/webcast/sytato_audience/ktv/artist_song_list/")
    fun getArtistSongList(
        @Query("artist_id") artistId: Long,
        @Query("artist_type") artistType: Int,
        @Query("offset") offset: Long,
        @Query("count") count: Int
    ): Observable<ApiResponse<ArtistSongListResponse>>
}
