package app.live.avatar

import app.logging.LogUtils

/**
 * Stand-in for the face recognition engine behind the avatar recognition dialog: it drives the
 * camera preview surface that follows the face. No engine ships with the app, so it only keeps its
 * started and paused state (and logs the changes); start and stop follow the follow-face toggle,
 * pause and resume follow the fragment's lifecycle.
 */
class AvatarRecognizer {
    var isStarted = false
        private set
    var isPaused = false
        private set

    fun start() {
        isStarted = true
        LogUtils.info(TAG, "recognizer start, paused=$isPaused")
    }

    fun stop() {
        isStarted = false
        LogUtils.info(TAG, "recognizer stop")
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    /** Running means started and not paused. */
    fun isRunning(): Boolean = isStarted && !isPaused

    companion object {
        private const val TAG = "KtvDigitAvatar"
    }
}
