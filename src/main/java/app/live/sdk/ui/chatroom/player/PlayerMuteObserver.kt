package app.live.sdk.ui.chatroom.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget

/**
 * Keeps the widget's mute flag in step with the player; an audio room's video rendering depends
 * on it, so that is re-applied.
 */
class PlayerMuteObserver(private val widget: LivePlayerWidget) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        widget.isMuted = value
        widget.updateAudioBlackFrame()
    }
}
