/*
 * Click listener for pinning a song to the top. It first asks the callback to move the song. Then
 * it reports the click with the song's title, id, orderer id, batch ids and author. Anchor mode
 * reports through KtvReporter with the panel's request type. Otherwise it reports through
 * KtvLogger with a computed role and the song's add source.
 */
package app.ktv.room.music.item

import android.view.View
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.KtvReporter
import app.live.message.AccompanimentSong
import app.live.player.state2.LinkPlayerState

class StickyClickListener(
        private val holder: SelectedMusicHolder,
        private val callback: SelectedMusicHolder.SelectedMusicCallback,
        private val musicPanel: AccompanimentSong
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.onMusicTop(musicPanel)
        // Talk enabled is checked first, then a link state of 2 gives guest; the role is only
        // passed in the non-anchor branch.
        val role = when {
            holder.isTalkEnabled -> "anchor"
            (LinkPlayerState.inst().value as Int?) == 2 -> "guest"
            else -> "user"
        }
        // A missing order or user info gives an empty operator id in both reports.
        val song = musicPanel.music
        if (holder.anchorMode) {
            KtvReporter.reportOrderButtonClick(
                    "sticky",
                    song.mTitle,
                    song.id,
                    song.orderInfo?.userInfo?.userId?.toString() ?: "",
                    musicPanel.fromRequestType,
                    musicPanel.getSongIdsString(),
                    song.mAuthor
            )
        } else {
            KtvLogger.instance.reportAnchorPrivinixOrderWithDefaults(
                    actionType = "sticky",
                    songTitle = song.mTitle,
                    songId = song.id,
                    operator = song.orderInfo?.userInfo?.userId?.toString() ?: "",
                    role = role,
                    source = song.addSongSource,
                    batchId = musicPanel.getSongIdsString(),
                    songAuthor = song.mAuthor
            )
        }
    }
}
