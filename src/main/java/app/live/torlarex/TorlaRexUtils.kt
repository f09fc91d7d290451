package app.live.torlarex

import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.list.listener.TorlaRexMessageWidget
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.interactivity.api.R

object TorlaRexUtils {
    @JvmStatic
    fun sendMessageToWidget(message: String?, widget: LiveRecyclableWidget?) {
        // The cast check makes a null widget, or one that is not a TorlaRexMessageWidget, a
        // silent no-op; the message itself may be null.
        if (widget != null && widget is TorlaRexMessageWidget) {
            widget.addTextMessage(message)
        }
    }

    /**
     * The result is discarded, so this only runs the lookup once on first access of the object.
     */
    init {
        ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_anim_gift_padding)
    }

    @JvmField
    val minWidth = ScreenUtils2.dpToPx(150f)
    @JvmField
    val defaultMargin = 80.dpToPxInt()

    /**
     * The least video bottom (px) at which the interaction fragment measures the space under the
     * video for the comment area: 1, i.e. once the video's bottom is known (it is 0 before).
     */
    @JvmField
    val minVideoHeight = 1
}
