/*
 * Shares one audio-focus registration among many listeners. requestFocus and abandonFocus always
 * hand the same dispatcher to the AudioManager, and each focus change reaches whichever listeners
 * are registered at that moment.
 */
package app.ui.util

import android.content.Context
import android.media.AudioManager
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The live player's audio focus: one focus request for music playback, whose changes go to every
 * added listener.
 */
object AudioFocusUtils {
    /**
     * A copy-on-write set lets listeners be added or removed during a dispatch, and adding the
     * same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<AudioManager.OnAudioFocusChangeListener>()

    private val dispatcher = AudioManager.OnAudioFocusChangeListener { focusChange ->
        for (listener in listeners) {
            listener.onAudioFocusChange(focusChange)
        }
    }

    private fun audioManager(): AudioManager? =
        ServiceLocator.getService(IHostContext::class.java)?.context()
            ?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    @JvmStatic
    fun addFocusListener(listener: AudioManager.OnAudioFocusChangeListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeFocusListener(listener: AudioManager.OnAudioFocusChangeListener) {
        listeners.remove(listener)
    }

    /** AudioManager.AUDIOFOCUS_REQUEST_GRANTED when the focus was given. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestFocus(): Int {
        // Without a host context or an audio service, this reports AUDIOFOCUS_REQUEST_FAILED.
        return audioManager()?.requestAudioFocus(dispatcher, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager()?.abandonAudioFocus(dispatcher)
    }
}
