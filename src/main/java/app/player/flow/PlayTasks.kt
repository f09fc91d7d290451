package app.player.flow

import app.feed.ready.PlayAddr
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

/**
 * A start request, run when the ad player lets it (PlayerHelper.playWithListener): playback starts
 * only once audio focus is granted; without it nothing changes.
 */
class StartPlayTask(
    private val model: PlayAddr,
    private val startPosition: Int,
    private val playbackSpeed: Float
) : Runnable {
    override fun run() {
        val helper = AudioManagerHelper.getInstance()
        // When playback is not authorized, the focus request also gets the address.
        val playImmediately = if (helper.isPlaybackNotAuthorized()) {
            helper.requestAudioFocus(model, AudioManagerHelper.REQUEST_AUDIO_FOCUS_FLAG_START)
        } else {
            helper.requestAudioFocus(AudioManagerHelper.REQUEST_AUDIO_FOCUS_FLAG_START)
        }
        Logger.i("VideoPlayFlow", "PlayerController start, playImmediately: $playImmediately")
        if (playImmediately) {
            PlayerController2.pauseByUser = false
            AudioManagerHelper.pausedBeforeExit = false
            PlayerController2.stateMachine.transit(PlayerState.PlayState(model, startPosition, playbackSpeed))
        }
    }
}

/**
 * A resume request: one by the user asks for audio focus and clears an earlier user pause; an
 * automatic one resumes only while focus is held and the user did not pause.
 */
class ResumePlayTask(
    private val requestByUser: Boolean,
    private val notifyUI: Boolean
) : Runnable {
    override fun run() {
        val playImmediately = if (requestByUser) {
            PlayerController2.pauseByUser = false
            AudioManagerHelper.getInstance().requestAudioFocus(AudioManagerHelper.REQUEST_AUDIO_FOCUS_FLAG_RESUME)
        } else {
            AudioManagerHelper.isGainFocus && !PlayerController2.pauseByUser
        }
        Logger.i("VideoPlayFlow", "PlayerController resume, playImmediately: $playImmediately")
        if (playImmediately) {
            AudioManagerHelper.pausedBeforeExit = false
            val player = PlayerController2.player2
            PlayerController2.stateMachine.transit(
                PlayerState.ResumeState(notifyUI, player.getDuration(), player.getCurrentPosition(), PlayerController2.playbackSpeed)
            )
        }
    }
}
