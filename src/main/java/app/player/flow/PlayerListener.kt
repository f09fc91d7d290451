package app.player.flow

import app.player.error.PlayerException

/** The player's reports in the form PlayerDispatchCallback takes them (see PlayerWrapper). */
interface PlayerListener {

    interface Callback {
        fun onPrepared()

        /** The first frame is on screen, at the video's size. */
        fun onRenderStart(width: Int, height: Int, ratio: Float)

        /** Buffering started (true) or ended (false); [type] is the reporting player's type. */
        fun onBufferingChanged(type: Int, buffering: Boolean)

        fun onPlayStateChanged(playing: Boolean)

        /** [progress] is the played part of the video, 0 to 1. */
        fun onProgressChanged(progress: Float)

        fun onCompletion()

        fun onError(e: PlayerException)
    }
}
