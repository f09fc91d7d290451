package app.model.media.history

import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory episode cache implementation.
 * Stores episodes by episodeId for quick retrieval.
 */
class EpisodeCacheImpl : EpisodeCallback {

    /**
     * Keyed only by episodeId, so the same episode id under two albums shares one entry.
     */
    private val episodesById = ConcurrentHashMap<String, EpisodeItem>()

    /**
     * albumId is ignored; lookup uses episodeId alone and returns null on a miss.
     */
    override fun loadEpisode(albumId: String, episodeId: String): EpisodeItem? {
        return episodesById[episodeId]
    }

    override fun onEpisodeReady(episodeId: String, episode: EpisodeItem?) {
        // A null episode leaves any earlier cached entry in place instead of evicting it.
        if (episode != null) {
            episodesById[episodeId] = episode
        }
    }
}
