/*
 * Declares the long-video and watch-history endpoints as annotated methods, each returning a
 * wrapped response type, and exposes one shared implementation through the companion. That
 * implementation is built from ClientFactory.createRetrofit and Retrofit's create on the first
 * read of theaterSourceApi, then reused.
 */
package com.ss.android.ugc.aweme.theater.model

import com.ss.android.ugc.aweme.base.api.BaseResponse
import app.model.media.FilterCategoryResponse
import app.model.media.LongVideoFeedResponse
import app.model.media.history.HistoryModel
import app.model.media.history.LoadType
import app.model.media.history.MetaInfoResponse
import app.theater.history.LvHistoryResponse
import app.theater.album.response.LoadLongVideoListResponse
import app.net.retrofit.ClientFactory
import g.a.f0.c0.g_2
import g.a.f0.c0.h
import g.a.f0.c0.s_2
import g.a.f0.c0.y_2
import g.l.b.e.a.e

interface TheaterSourceApi {

    /**
     * Sends five progress fields, each under the key named in its annotation: the album and
     * episode ids, the sequence number, and the current and total durations.
     */
    @g_2
    @s_2("/aweme/v1/lvideo/submit/history/")
    fun submitHistory(
        @g.a.f0.c0.e("album_id") albumId: String,
        @g.a.f0.c0.e("episode_id") episodeId: String,
        @g.a.f0.c0.e("seq") sequence: Int,
        @g.a.f0.c0.e("msec") duration: Long,
        @g.a.f0.c0.e("total_msec") totalDuration: Long
    ): e<BaseResponse>

    /**
     * Takes both a numeric cursor and string min and max cursors, so callers must supply all four
     * values on every call.
     */
    @h("/aweme/v1/lvideo/query/history/")
    fun queryHistory(
        @y_2("cursor") cursor: Long,
        @y_2("count") count: Int,
        @y_2("min_cursor") minCursor: String,
        @y_2("max_cursor") maxCursor: String,
    ): e<LvHistoryResponse>

    @h("/aweme/v1/long/video/feed/")
    fun getRecommendList(
        @y_2("loop") loop: Int,
        @y_2("source") source: Int,
    ): e<LongVideoFeedResponse>

    @h("/aweme/v1/long/video/filter/")
    fun filterCategory(
        @y_2("filter_page_id") filterId: String
    ): e<FilterCategoryResponse>

    @h("/aweme/v1/long/video/meta/")
    fun queryLongVideoMeta(
        @y_2("album_id") albumID: String,
        @y_2("aweme_id_current") awemeID: String,
        @y_2("episode_id_current") episodeID: String
    ): e<MetaInfoResponse>

    /**
     * When omitted, actionType is LoadType.CURRENT.value and both last-ids are empty strings;
     * callers may also pass null for the last-ids.
     */
    @h("/aweme/v1/long/video/aweme/")
    fun queryLongVideoAweme(
        @y_2("album_id") albumID: String,
        @y_2("episode_id") episodeID: String,
        @y_2("cursor") cursor: Int,
        @y_2("count") count: Int,
        @y_2("action_type") actionType: Int = LoadType.CURRENT.value,
        @y_2("last_album_id") collection: String? = "",
        @y_2("last_episode_id") lastEpisodeId: String? = ""
    ): e<HistoryModel>

    @h("/aweme/v1/long/video/list/")
    fun searchLongVideoList(
        @y_2("search_keys") key: String,
        @y_2("offset") offset: Int
    ): e<LoadLongVideoListResponse>

    companion object {
        // lazy synchronizes initialization by default, so concurrent first callers share one
        // instance.
        private val api by lazy {
            ClientFactory.createRetrofit("https://api.example")
                .create(TheaterSourceApi::class.java)
        }

        val theaterSourceApi: TheaterSourceApi
            get() = api
    }
}
