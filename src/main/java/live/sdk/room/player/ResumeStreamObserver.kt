package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/**
 * Resumes the VS player's stream when the room asks for it; the value tells whether the pull is
 * to start as a background (audio only) pull.
 */
class ResumeStreamObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != null) {
            widget.resumeStream(value)
        }
    }
}
