package app.live.player.k3

import android.content.Context
import android.media.AudioManager
import app.live.scene.PlayerControl
import app.ui.util.AudioFocusUtils
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

/**
 * The player client's audio focus when the player config's audio focus refactor is on: takes the
 * focus on start, and while focus loss is set to mute, mutes the client on a loss and unmutes it
 * when the focus comes back.
 */
class AudioFocusController(private val client: ILivePlayerClient) : PlayerControl {
    private var muteOnLoss = false
    private var lostFocusTime = -1L

    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        client.logger()?.logAudio("onAudioFocusChange : $focusChange , muteOnLoss : $muteOnLoss")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                lostFocusTime = System.currentTimeMillis()
                if (muteOnLoss) client.mute()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                lostFocusTime = -1L
                if (muteOnLoss) client.unmute()
            }
        }
    }

    override fun start(context: Context?, isMute: Boolean): Boolean {
        AudioFocusUtils.addFocusListener(focusListener)
        val granted = AudioFocusUtils.requestFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        lostFocusTime = if (granted) -1L else System.currentTimeMillis()
        if (isMute || (!granted && muteOnLoss)) client.mute() else client.unmute()
        return !granted
    }

    override fun stop() {
        AudioFocusUtils.removeFocusListener(focusListener)
    }

    override fun setMuted(mute: Boolean) {
        muteOnLoss = mute
    }

    override fun getDuration(): Long = lostFocusTime
}
