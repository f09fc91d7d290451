/*
 * Read-only view of start position, H.265 flag and playback speed.
 */
package app.player.flow

interface PlaybackInfo {

  val startPosition: Int

  val isH265: Boolean

  val playbackSpeed: Float

}
