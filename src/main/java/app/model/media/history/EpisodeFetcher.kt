/*
 * Loads a single episode for an album through the theater source query and pairs the first
 * returned item with the response's latest watch history.
 */
package app.model.media.history

import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi

/**
 * 通过接口加载单个剧集
 */
class EpisodeFetcher : EpisodeLoader {
    override fun loadEpisode(albumId: String, episodeId: String): EpisodeItem? {
        // The query result is taken with get() before use.
        val episodeInfoModel = TheaterSourceApi.theaterSourceApi
            .queryLongVideoAweme(
                albumId,
                episodeId,
                0,
                1,
                LoadType.CURRENT.value
            ).get()
        // Yields null when items is null or empty, or when the first item lacks aid or video.
        return episodeInfoModel.items?.getOrNull(0)?.let { aweme ->
            if (aweme.aid != null && aweme.video != null) {
                EpisodeItem(aweme, episodeInfoModel.latestHistory)
            } else {
                null
            }
        }
    }
}
