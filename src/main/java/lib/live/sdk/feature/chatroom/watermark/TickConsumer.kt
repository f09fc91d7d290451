/*
 * Animates the content view over 300 ms to the container's bottom on true, top on false.
 */
package lib.live.sdk.feature.chatroom.watermark

import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget
import io.reactivex.functions.Consumer

class TickConsumer(private val widget: ClearScreenWaterMarkWidget) : Consumer<Boolean> {

    override fun accept(atBottom: Boolean) {
        val view = widget.contentView ?: return
        val parent = widget.containerView ?: return
        // Clamped at 0: a 400-high view in a 300-high parent stays at 0.
        val target = if (atBottom) (parent.height - view.height).coerceAtLeast(0).toFloat() else 0f
        widget.animator?.cancel()
        widget.animator = view.animate().translationY(target).setDuration(300L).also { it.start() }
    }
}
