package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Stops the room but keeps its player when the room asks for it (a true value). */
class StopRoomObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            widget.stopRoomWithoutReleasePlayer2()
        }
    }
}
