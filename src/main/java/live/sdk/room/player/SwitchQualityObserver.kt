package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import live.sdk.room.event.SwitchQualityEvent

/** Hands a quality switch the room asks for to the VS player widget. */
class SwitchQualityObserver(private val widget: VSPlayerWidget) : Observer<SwitchQualityEvent?> {
    override fun onChanged(value: SwitchQualityEvent?) {
        if (value != null) {
            widget.switchQuality(value)
        }
    }
}
