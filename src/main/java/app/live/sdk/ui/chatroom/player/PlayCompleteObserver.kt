package app.live.sdk.ui.chatroom.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget

/**
 * When the stream has played to its end, the room background covers the last frame.
 */
class PlayCompleteObserver(private val widget: LivePlayerWidget) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            widget.showBackgroundCover("play complete")
        }
    }
}
