package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Shows the VS player's background cover; the value is the reason that gets reported. */
class ShowBackgroundObserver(private val widget: VSPlayerWidget) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            widget.showBackgroundCover(value)
        }
    }
}
