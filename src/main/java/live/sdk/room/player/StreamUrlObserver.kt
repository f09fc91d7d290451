package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import live.sdk.room.event.StreamUrlEvent

/** Hands a new stream to the VS player widget, which stops the player and pulls it. */
class StreamUrlObserver(private val widget: VSPlayerWidget) : Observer<StreamUrlEvent?> {
    override fun onChanged(value: StreamUrlEvent?) {
        if (value != null) {
            widget.applyStreamUrl(value.streamUrl, value.playing, value.showAnim)
        }
    }
}
