package app.model.media.history

import app.theater.album.info.AlbumInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data repository for theater.
 */
class TheaterRepository(
    private val remoteDataSource: EpisodeLoader = EpisodeFetcher(),
    private val episodeCache: EpisodeCallback = EpisodeCacheImpl(),
    private val episodeSource: EpisodeProvider = TheaterEpisodeSource,
) {
    /**
     * The episode's video: from the cache, else from the episode source, else fetched by the
     * remote loader; what the source or the loader gives is cached. Null when none has it.
     */
    suspend fun getEpisode(albumId: String, episodeId: String): EpisodeItem? = withContext(Dispatchers.IO) {
        episodeCache.loadEpisode(albumId, episodeId)
            ?: (episodeSource.loadEpisode(albumId, episodeId) ?: remoteDataSource.loadEpisode(albumId, episodeId))
                ?.also { episodeCache.onEpisodeReady(episodeId, it) }
    }

    /**
     * Fetches count episodes around the current one (in the direction of loadType) from the
     * episode source and caches each under its episode id, for getEpisode to find.
     */
    suspend fun preloadEpisode(albumInfo: AlbumInfo, currentEpisodeMeta: EpisodeMeta, count: Int, loadType: LoadType) =
        withContext(Dispatchers.IO) {
            episodeSource.fetchEpisodes(albumInfo, currentEpisodeMeta, count, loadType).forEach { item ->
                val id = item.aweme?.lVideoBrief?.episodeId
                if (!id.isNullOrEmpty()) {
                    episodeCache.onEpisodeReady(id, item)
                }
            }
        }
}
