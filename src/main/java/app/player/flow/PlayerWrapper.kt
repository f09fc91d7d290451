package app.player.flow

import app.player.error.PlayerException

/**
 * The player that PlayerInitializer builds: a [PlayerSelector] (EXO or TT player, switched through
 * [setStartPosition]) whose players' reports reach [callback] in its own terms.
 */
class PlayerWrapper(private val callback: PlayerListener.Callback) : PlayerProvider {

    private val selector = PlayerSelector(Reports())

    override fun setStartPosition(position: Int) = selector.setStartPosition(position)

    override fun getPlayer(): Player2 = selector.getPlayer()

    /**
     * The players report the end of the video through onStart, the first frame through onSeek and
     * buffering through onStop (false when ready to play), as PlayerEventCallback reads them.
     */
    private inner class Reports : Player2.PlayerListener {

        override fun onPrepared() = callback.onPrepared()

        override fun onSeek(position: Int, hasUser: Boolean) {
            // The players give no frame size: it is the size of the video being played.
            val video = PlayerController2.aweme?.video
            val width = video?.width ?: 0
            val height = video?.height ?: 0
            callback.onRenderStart(width, height, if (height > 0) width.toFloat() / height else 0f)
        }

        override fun onStop(force: Boolean) {
            callback.onBufferingChanged(selector.getPlayer().getType(), force)
            callback.onPlayStateChanged(!force)
        }

        override fun onProgress(current: Int, duration: Int, playablePosition: Float) {
            if (duration > 0) {
                callback.onProgressChanged(current.toFloat() / duration)
            }
        }

        override fun onStart() = callback.onCompletion()

        override fun onSpeedChanged(newSpeed: Float) {
            // The callback takes no speed report.
        }

        override fun onError(error: PlayerException?) = callback.onError(error ?: PlayerException("player error"))
    }
}
