/*
 * Implements Player2 with every command ignored and every getter returning a fixed value, so
 * callers can hold a player that does nothing.
 */
package app.player.async

import android.view.Surface
import app.player.flow.DashRequest
import app.player.flow.PlayParams
import app.player.flow.Player2

/**
 * 不执行任何操作的空播放器。
 */
class NoOpPlayer : Player2 {

    override fun setPlayerConfig(request: DashRequest) {
    }

    override fun playWithUrl(url: String, key: String, loop: Boolean, startPosition: Int) {
    }

    override fun start() {

    }

    override fun resumeFromBuffer() {

    }

    override fun playWithConfig(request: PlayParams) {

    }

    override fun getType(): Int {
        // The type is -1 for this player, and no other value is ever returned.
        return -1
    }

    override fun getPlaybackSpeed(): Float {
        // Speed 1, and position and duration 0 below, match the fallback values AsyncPlayer
        // returns when its blocking getters time out.
        return 1f
    }

    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun pause() {
    }

    override fun getDuration(): Int {
        return 0
    }

    override fun release(clearSurface: Boolean) {
    }

    override fun resume() {
    }

    override fun seekTo(position: Int) {
    }

    override fun setSurface(surface: Surface) {
    }

    override fun setPlaybackSpeed(playbackSpeed: Float) {
    }

    override fun stop(clearSurface: Boolean) {
    }
}
