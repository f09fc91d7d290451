/*
 * Turns integer play states and errors from an ExtendedVideoPlayer into VideoPlayer notifications,
 * keeping liveStarted in step with stop and play.
 */
package app.player.events

import android.util.Log
import app.video.player.ExtendedVideoPlayer

class PlayStateListener(val player: VideoPlayer) : ExtendedVideoPlayer.PlayerListener {

    override fun onState(state: Int) {
        Log.i(player.tag, "onPlayStateChanged, state: $state")
        // 0 = stopped, 1 = playing, 2 = paused
        when (state) {
            0 -> {
                player.liveStarted = false
                player.notifyState("stop")
            }

            1 -> {
                player.liveStarted = true
                player.notifyState("play")
            }

            // Pause leaves liveStarted unchanged.
            2 -> {
                player.notifyState("pause")
            }
        }
    }

    override fun onError(errorCode: Int, msg: String) {
        Log.i(player.tag, "onError $msg")
        player.doError(msg)
    }

}
