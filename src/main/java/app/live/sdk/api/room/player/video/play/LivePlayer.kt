package app.live.sdk.api.room.player.video.play

import android.content.res.Configuration
import app.episode.listener.EpisodeListener
import app.live.sdk.core.chatroom.vs.listener.VideoRoomListener

/**
 * A page that plays a video: it follows the episode lifecycle and takes play position, screen
 * orientation and its host's listener from outside.
 */
interface LivePlayer : EpisodeListener {
    fun setVideoListener(listener: VideoRoomListener)

    fun setPlayPosition(position: Long)

    fun setScreenOrientation(screenOrientation: Int)

    fun getScreenOrientation(): Int

    fun markPlaybackReady()

    fun onScreenConfigChanged(config: Configuration)
}
