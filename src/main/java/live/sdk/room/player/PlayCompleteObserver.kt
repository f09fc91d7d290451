package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/** Shows the background cover once the stream has played to its end. */
class PlayCompleteObserver(private val widget: VSPlayerWidget) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            widget.showBackgroundCover("play complete")
        }
    }
}
