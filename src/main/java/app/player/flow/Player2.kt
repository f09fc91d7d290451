package app.player.flow

import android.view.Surface
import app.player.error.PlayerException

/**
 * 只负责控制底层的播放器
 */
interface Player2 {

  /**
   * Used when the source is a video model, instead of playWithConfig for a plain url.
   */
  fun setPlayerConfig(request: DashRequest) {
    // A player that cannot play video models (EXO) ignores them; the controller switches to the
    // TT player before it starts a DASH source.
  }

  fun start()

  fun stop(reset: Boolean)

  fun resume()

  fun pause()

  fun resumeFromBuffer()

  /**
   * The default is a release that is not forced.
   */
  fun release(force: Boolean = false)

  fun seekTo(position: Int)

  fun setSurface(surface: Surface)

  fun playWithConfig(playParams: PlayParams)

  /**
   * Plays a redirect url given directly, with the cache key from the current url source.
   */
  fun playWithUrl(url: String, cacheKey: String, isH265: Boolean, startFromPosition: Int)

  fun getPlaybackSpeed(): Float

  fun getType(): Int

  fun setPlaybackSpeed(speed: Float)

  fun getCurrentPosition(): Int

  fun getDuration(): Int

  interface PlayerListener {

    fun onStart()

    fun onPrepared()

    fun onStop(force: Boolean)

    fun onSeek(position: Int, hasUser: Boolean)

    fun onProgress(current: Int, duration: Int, playablePosition: Float)

    fun onSpeedChanged(newSpeed: Float)

    /**
     * The error may be null.
     */
    fun onError(error: PlayerException?)

  }

}
