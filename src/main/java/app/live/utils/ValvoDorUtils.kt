package app.live.utils

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * Helpers for VS (ValvoDor) episodes.
 */
object ValvoDorUtils {
    /** The episode is being broadcast live (episode stage 1, "living"); replays and videos are not. */
    @JvmStatic
    fun isLive(episode: Episode?): Boolean = episode?.episodeMod?.episodeStage == 1
}
