package app.model.media.history

/**
 * Single-episode lookup shared by the remote fetcher, the cache and the episode source.
 */
interface EpisodeLoader {
    /**
     * Load episode metadata for the given album and episode.
     *
     * @param albumId The album ID.
     * @param episodeId The episode ID.
     * @return EpisodeItem if found, null otherwise.
     */
    fun loadEpisode(
        albumId: String,
        episodeId: String
    ): EpisodeItem?
}
