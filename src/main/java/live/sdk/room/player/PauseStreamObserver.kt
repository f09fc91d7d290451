package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Pauses the VS player's stream when the room asks for it (a true value). */
class PauseStreamObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            widget.pauseStream()
        }
    }
}
