package app.player.flow

import app.playback.PlaybackNotifier
import com.ss.android.ugc.aweme.app.AwemeApplication

/** Tells the app on the main thread whether the player is playing now (PlayerDispatchCallback). */
class PlayStateChangedRunnable(private val playing: Boolean) : Runnable {
    override fun run() {
        PlaybackNotifier.notifyPlaying(AwemeApplication.getApplication(), playing)
    }
}

/** Keeps the player's last reported progress on the main thread (PlayerDispatchCallback). */
class ProgressChangedRunnable(private val progress: Float) : Runnable {
    override fun run() {
        PlayerController2.progress = progress
    }
}
