/*
 * Ties the live player's mute state to Android audio focus. start stores the context, registers
 * the listener and requests focus. The listener then mutes on loss and unmutes on gain, and
 * setMuted switches whether those changes are acted on at all. focusStatus, focusRespondEnabled
 * and lostFocusTime are shared by all of these paths, and stop unregisters the listener and resets
 * the status to none.
 */
package app.audio.focus

import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.common.util.isAnyOf
import app.events.EventBus
import app.live.flag.ToggleState
import app.live.scene.PlayerControl
import app.ui.util.AudioFocusUtils
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import java.lang.ref.WeakReference

internal class AudioFocusManager(
    client: () -> ILivePlayerClient?
) : PlayerControl {
    /**
     * Starts as the null-returning companion and is replaced by the constructor argument in init,
     * so every call goes through a provider that may yield null.
     */
    private var clientProvider: () -> ILivePlayerClient? = DefaultClientProvider
    /**
     * The last focus value seen; setMuted reads it to decide whether to mute at once when
     * responding is switched on.
     */
    private var focusStatus = AudioManager.AUDIOFOCUS_NONE
    private var focusRespondEnabled = false
    /**
     * Wall-clock milliseconds of the latest loss that muted the client, or -1 when none is
     * recorded.
     */
    private var lostFocusTime = -1L
    /**
     * Held weakly so the manager does not keep the screen alive; a gain can unmute only when this
     * still holds a FragmentActivity.
     */
    private var contextRef: WeakReference<Context>? = null
    private val focusChangeListener = OnAudioFocusChangeListener { focusChange ->
        clientProvider()?.logger()?.logAudio("onAudioFocusChange : ${focusChange.focusStatusName()} , mFocusRespondEnabled : $focusRespondEnabled")
        // The status is stored even while responding is off, so a later setMuted(true) can act on
        // a loss that already happened.
        updateFocusStatus(focusChange)
        if (!focusRespondEnabled) {
            return@OnAudioFocusChangeListener
        }
        // With responding already on, this only re-runs the loss check on the status just stored:
        // for LOSS or LOSS_TRANSIENT it stamps the time and mutes before the branch below does the
        // same.
        setMuted(true)
        if (focusChange.isAnyOf(
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
            )
        ) {
            // Ducking counts as a loss here, although setMuted ignores it.
            lostFocusTime = System.currentTimeMillis()
            clientProvider.invoke()?.mute()
            EventBus.getInstance().post(ToggleState(false))
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // 获得焦点后，需要注意可能当前lifecycle不处于resume状态，就不恢复播放声音
            val lifeState = (contextRef?.get() as? FragmentActivity)
                ?.lifecycle
                ?.currentState ?: return@OnAudioFocusChangeListener
            clientProvider.invoke()?.logger()?.logAudio("onAudioFocusChange() gain focus! curLifeState : $lifeState")
            if (!lifeState.isAtLeast(Lifecycle.State.RESUMED)) {
                clientProvider.invoke()?.logger()?.logAudio("gain focus failed! lifecycle.currentState not is resumed")
                return@OnAudioFocusChangeListener
            }
            lostFocusTime = -1L
            clientProvider.invoke()?.unmute()
            EventBus.getInstance().post(ToggleState(true))
        }
    }

    companion object DefaultClientProvider : () -> ILivePlayerClient? {
        override fun invoke() = null
    }

    init {
        clientProvider = client
    }

    /**
     * Returns true when the request is refused and false when it is granted. On refusal the
     * listener stays registered for a later gain, and the client is muted only if responding is
     * on; otherwise it plays despite having no focus. On grant, isMute alone decides.
     */
    override fun start(context: Context?, isMute: Boolean): Boolean {
        clientProvider()?.logger()?.logAudio("start() context : $context , isMute : $isMute , focusRespondEnabled : $focusRespondEnabled")
        contextRef = WeakReference(context)
        AudioFocusUtils.addFocusListener(focusChangeListener)
        val requestFocus = AudioFocusUtils.requestFocus()
        if (requestFocus != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            clientProvider()?.logger()?.logAudio("gain focus failed!")
            if (focusRespondEnabled) {
                lostFocusTime = System.currentTimeMillis()
                clientProvider()?.mute()
            } else {
                lostFocusTime = -1L
                clientProvider.invoke()?.unmute()
            }
            return true
        }
        clientProvider()?.logger()?.logAudio("gain focus success! mute : $isMute")
        updateFocusStatus(AudioManager.AUDIOFOCUS_GAIN)
        lostFocusTime = -1L
        if (isMute) {
            clientProvider.invoke()?.mute()
        } else {
            clientProvider.invoke()?.unmute()
        }
        return false
    }

    /**
     * lostFocusTime and focusRespondEnabled are left as they are.
     */
    override fun stop() {
        clientProvider()?.logger()?.logAudio("unregister focusChangeListener")
        AudioFocusUtils.removeFocusListener(focusChangeListener)
        updateFocusStatus(AudioManager.AUDIOFOCUS_NONE)
    }

    /**
     * The flag only turns responding on or off; turning it off never unmutes the client.
     */
    override fun setMuted(mute: Boolean) {
        clientProvider()?.logger()?.logAudio("enableFocusRespond() enable : $mute , currentStatus : ${focusStatus.focusStatusName()}")
        focusRespondEnabled = mute
        if (focusRespondEnabled && focusStatus.isAnyOf(
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
            )
        ) {
            lostFocusTime = System.currentTimeMillis()
            clientProvider.invoke()?.mute()
        }
    }

    /**
     * Returns the loss timestamp, not an elapsed time: a loss at 1000 and a call at 4000 logs 3000
     * but returns 1000.
     */
    override fun getDuration(): Long {
        if (lostFocusTime != -1L) {
            clientProvider()?.logger()
                ?.logAudio("audio lost focus time : " + (System.currentTimeMillis() - lostFocusTime))
        }
        return lostFocusTime
    }

    /**
     * Logs only on a real change, but always stores the value.
     */
    private fun updateFocusStatus(status: Int) {
        if (focusStatus != status) {
            clientProvider()?.logger()?.logAudio("currentStatus change to ${status.focusStatusName()}")
        }
        focusStatus = status
    }

    /**
     * Used only for log text; any value other than these five maps to the fallback.
     */
    private fun Int.focusStatusName() = when (this) {
        AudioManager.AUDIOFOCUS_LOSS -> "focus_loss"
        AudioManager.AUDIOFOCUS_GAIN -> "focus_gain"
        AudioManager.AUDIOFOCUS_NONE -> "focus_none"
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "focus_loss_transient"
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "focus_transient_can_duck"
        else -> "unknow"
    }
}
