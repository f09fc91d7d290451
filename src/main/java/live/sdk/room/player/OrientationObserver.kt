package live.sdk.room.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget

/**
 * Records the video's orientation from each size the player reports: a video taller than wide
 * is portrait, and the size is kept under "data_video_size_pair" for the layout code.
 */
class OrientationObserver(private val widget: VSPlayerWidget) : Observer<Pair<Int, Int>?> {
    override fun onChanged(value: Pair<Int, Int>?) {
        if (value == null) {
            return
        }
        val (width, height) = value
        if (width <= 0 || height <= 0) {
            return
        }
        widget.session.isVideoPortrait = height > width
        widget.dataCenter?.put("data_video_size_pair", Pair(width, height))
    }
}
