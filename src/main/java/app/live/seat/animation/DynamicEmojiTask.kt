package app.live.seat.animation

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView

/**
 * 动态
 */
class DynamicEmojiTask(
    private val taskStateListener: SeatTaskHandler,
    private val emojiView: DynamicEmojiView?,
    private val emojiImage: HSImageView?
) : InteractTask() {

    /**
     * Nothing here ever sets this to true, so the image is made visible on every emoji event.
     */
    private var visible = false

    override fun onEvent(event: SeatTaskEvent) {
        if (event is EmojiTask) {
            if (emojiView == null) {
                nextTask?.onEvent(event)
                return
            }
            // The emoji is forwarded only after playback finishes, and the state returns to IDLE
            // first. An emoji still playing finishes inside playEmoji, before this one's state is
            // set.
            emojiView?.playEmoji(event.info) {
                taskStateListener.setState(SeatTaskState.IDLE)
                nextTask?.onEvent(event)
                emojiImage?.visibility = View.GONE
            }
            taskStateListener.setState(SeatTaskState.DYNAMIC_EMOJI)
            if (!visible) {
                emojiImage?.visibility = View.VISIBLE
            }
        } else {
            nextTask?.onEvent(event)
        }
    }
}
