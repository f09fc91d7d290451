package app.live.sdk.ui.chatroom.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget

/**
 * A media error from the player is logged and the room background covers the broken frame.
 */
class PlayerErrorObserver(private val widget: LivePlayerWidget) : Observer<String> {
    override fun onChanged(value: String) {
        widget.logDebug("player media error: $value")
        widget.showBackgroundCover("media error")
    }
}
