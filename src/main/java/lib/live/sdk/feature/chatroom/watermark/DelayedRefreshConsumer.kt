/*
 * Stops the widget's move animation and returns its content view to no vertical offset; the Long
 * value is ignored.
 */
package lib.live.sdk.feature.chatroom.watermark

import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget
import io.reactivex.functions.Consumer

class DelayedRefreshConsumer(private val widget: ClearScreenWaterMarkWidget) : Consumer<Long> {

    override fun accept(t: Long) {
        widget.animator?.cancel()
        widget.animator = null
        widget.contentView?.translationY = 0f
    }
}
