package app.live.sdk.core.chatroom.vs.listener

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import live.vs.room.task.data.TaskData

/**
 * The video page's listener from its host: it is kept in the player context's videoListener slot
 * and hears of playlist updates, jumps to another room and interaction locks.
 */
interface VideoRoomListener : TaskData {
    fun updatePlaylist(episode: Episode)

    fun enterPlayer(roomId: Long, anchorId: Long, enterExtra: Bundle, enterMethod: String?, enterFrom: String?)

    fun onInteractionLockChanged(locked: Boolean)

    /** Moves the host's playback to the position (ms). */
    fun seekTo(position: Long)
}
