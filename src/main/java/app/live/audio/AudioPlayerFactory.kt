/*
 * Resolves a room's audio player and never returns null.
 */
package app.live.audio

import app.live.room.LiveRoomViewModel
import com.meituan.robust.ChangeQuickRedirect

object AudioPlayerFactory {

    @JvmStatic
    fun getPlayer(model: LiveRoomViewModel?): AudioPlayer {
        // A null model, a null value or a value that isn't an AudioPlayer all give null here, so
        // NoOpAudioPlayer is returned.
        val audioManager = model?.textAudioManager?.value as? AudioPlayer
        return audioManager ?: NoOpAudioPlayer
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
