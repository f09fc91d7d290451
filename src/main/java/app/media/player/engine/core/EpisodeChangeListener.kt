package app.media.player.engine.core

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * A widget of the video page that wants to hear when the page's episode data is refreshed.
 */
interface EpisodeChangeListener {
    fun onEpisodeUpdate(episode: Episode)
}
