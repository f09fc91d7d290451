package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Follows the player's stopped state: the player counts as ready while it is not stopped. */
class PlayStateObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != null) {
            widget.setPlayerReadyState(!value)
        }
    }
}
