package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Keeps the session's buffering flag in step with the player. */
class BufferObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        widget.session.buffering = value == true
    }
}
