package app.live.sdk.ui.chatroom.player

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import kotlin.jvm.internal.Ref

/**
 * Records each decoded video size: the session's portrait flag and the size cached in the data
 * center, which the widget's layout falls back to before the player reports a size.
 * [isFirstVideoSize] is shared with the SEI observer, which clears it after the first SEI.
 */
class VideoSizeChangedObserver(
    private val widget: LivePlayerWidget,
    val isFirstVideoSize: Ref.BooleanRef
) : Observer<Pair<Int, Int>> {
    override fun onChanged(value: Pair<Int, Int>) {
        val (width, height) = value
        if (width <= 0 || height <= 0) return
        widget.session.isVideoPortrait = height > width
        widget.dataCenter?.put("data_video_size_pair", Pair(width, height))
    }
}
