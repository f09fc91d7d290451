/*
 * Adds to episode loading a notification once an episode is ready, possibly null.
 */
package app.model.media.history

/**
 * 剧集就绪时的回调
 */
interface EpisodeCallback : EpisodeLoader {
    fun onEpisodeReady(episodeId: String, aweme: EpisodeItem?)
}
