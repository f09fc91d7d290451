/*
 * Callback contract for episode events: one method reports a selection by season and episode ids
 * along with end-room info, the other reports an episode change with its entry extras.
 */
package app.episode.listener

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo

interface EpisodeListener {
    fun onEpisodeSelected(
        seasonId: Long,
        episodeId: Long,
        flag: Boolean,
        episode: Episode?,
        endRoomInfo: EndRoomInfo
    )
    fun onEpisodeChanged(episode: Episode, enterExtra: EnterExtra)
}
