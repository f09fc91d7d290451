package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Logs a player media error and shows the background cover over the broken stream. */
class MediaErrorObserver(private val widget: VSPlayerWidget) : Observer<String?> {
    override fun onChanged(value: String?) {
        widget.logPlayerEvent("player media error: $value")
        widget.showBackgroundCover("media error")
    }
}
