/*
 * Callbacks a player reports during playback: outcome, codec choice, stop, release, prepare and
 * first-frame timings, resolution and preload success, with each timing passed as an Int.
 */
package app.video.stats

interface PlayerEventListener {
    fun onPlayFailed(playerType: Int)
    fun onH265Enabled(playerType: Int, useH265: Boolean)
    fun onBadCodec(name: String)
    fun onStopCost(playerType: Int, time: Int)
    fun onReleaseCost(playerType: Int, time: Int)
    fun onPrepareCost(playerType: Int, time: Int, useH265: Boolean)
    fun onPlaySucceeded(playerType: Int)
    fun onVideoInfo(width: Int, height: Int)
    fun onFirstFrame(playerType: Int, time: Int, useH265: Boolean, hasReadCache: Boolean)
    fun onPreloadSuccess()
}
