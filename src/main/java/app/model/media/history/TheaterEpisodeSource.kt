/*
 * Turns TheaterSourceApi long-video queries into EpisodeItems, waiting on each response.
 * fetchEpisodes requests a batch around the given episode and leaves watch history null;
 * loadEpisode requests one item and attaches the response's latest history.
 */
package app.model.media.history

import app.theater.album.info.AlbumInfo
import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi

/**
 * Default episode source backed by TheaterSourceApi.
 */
object TheaterEpisodeSource : EpisodeProvider {

    override fun fetchEpisodes(
        albumInfoStruct: AlbumInfo,
        episodeMeta: EpisodeMeta,
        count: Int,
        actionType: LoadType
    ): List<EpisodeItem> {
        // Sends seq minus one, so seq 3 sends 2; get() blocks until the response arrives.
        val resp = TheaterSourceApi.theaterSourceApi.queryLongVideoAweme(
            albumInfoStruct.albumId,
            episodeMeta.getEpisodeId(),
            episodeMeta.seq - 1,
            count,
            actionType.value,
        ).get()

        return resp.items.orEmpty().map { aweme ->
            EpisodeItem(
                aweme = aweme,
                watchHistory = null
            )
        }
    }

    override fun loadEpisode(
        albumId: String,
        episodeId: String
    ): EpisodeItem? {
        val resp = TheaterSourceApi.theaterSourceApi.queryLongVideoAweme(
            albumId,
            episodeId,
            0,
            1,
            LoadType.CURRENT.value
        ).get()

        // Only the first item is used; a null or empty list gives null.
        return resp.items?.getOrNull(0)?.let { aweme ->
            EpisodeItem(
                aweme = aweme,
                watchHistory = resp.latestHistory
            )
        }
    }
}
