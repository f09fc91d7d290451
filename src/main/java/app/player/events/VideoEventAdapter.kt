/*
 * Forwards callbacks from a CompositePlayerListener to VideoPlayer, where each override logs a
 * message and then makes exactly one player call. None of them read the controller or source
 * arguments. Callbacks not overridden here keep the EmptyPlayerListener behaviour.
 */
package app.player.events

import android.util.Log
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource

class VideoEventAdapter(
    val player: VideoPlayer
) : CompositePlayerListener.EmptyPlayerListener() {

    override fun onPlayerReset(
        controller: SettingItem2?,
        source: VideoSource?
    ) {
        Log.i(player.tag, "onPrepared")
        // A reset leads straight to doRequestPlay.
        player.doRequestPlay()
    }

    override fun onProgressChanged(
        controller: SettingItem2?,
        source: VideoSource?,
        current: Int,
        duration: Int
    ) {
        Log.i(player.tag, "onProgressUpdate: current = $current, duration = $duration")
        // Both values are passed through unchanged, in whatever units the listener reports them.
        player.doTimeUpdate(current, duration)
    }

    override fun onVideoSizeChanged(
        controller: SettingItem2?,
        source: VideoSource?,
        width: Int,
        height: Int
    ) {
        Log.i(player.tag, "onVideoSizeChanged: width = $width, height = $height")
        player.doSizeChange(width, height)
    }

    override fun onPlayerAttached(
        controller: SettingItem2?,
        source: VideoSource?
    ) {
        Log.i(player.tag, "onVideoPlay")
        player.doPlaying()
    }

    override fun onPlayerStop(
        controller: SettingItem2?,
        source: VideoSource?
    ) {
        Log.i(player.tag, "onVideoPause")
        player.doPause()
    }

    override fun onPlayerEnd(
        controller: SettingItem2?,
        source: VideoSource?
    ) {
        Log.i(player.tag, "onVideoCompleted")
        player.doFinish()
    }

    override fun onPlayerCompletion(
        controller: SettingItem2?,
        source: VideoSource?
    ) {
        Log.i(player.tag, "onRenderStart")
        // Completion is routed to doOnFirstFrame; doFinish is reached only through onPlayerEnd.
        player.doOnFirstFrame()
    }

    override fun onLoopChanged(
        controller: SettingItem2?,
        source: VideoSource?,
        loop: Boolean
    ) {
        // The loop flag is never read, and the branch depends only on screenChanging: during a
        // screen change the player reports it, otherwise the player is paused.
        if (player.screenChanging) {
            player.doScreenChanged()
        } else {
            player.doPause()
        }
    }
}
