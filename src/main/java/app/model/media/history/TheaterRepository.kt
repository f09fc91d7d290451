package app.model.media.history

/**
 * Data repository for theater.
 */
class TheaterRepository(
    private val remoteDataSource: EpisodeLoader = EpisodeFetcher(),
    private val episodeCache: EpisodeCallback = EpisodeCacheImpl(),
    private val episodeSource: EpisodeProvider = TheaterEpisodeSource,
)
