package app.interact.audience2

import app.live.event.BidPanelShowEvent
import com.bytedance.android.live.renberex.interact.audience.InteractAudienceGuestWidget
import io.reactivex.functions.Consumer

/**
 * 观众连麦 Widget 的 BidPanelShowEvent 处理 Consumer
 * 事件为打开状态时，将 applySource 交给 widget 处理
 */
class WidgetRefreshConsumer<T>(
    private val widget: InteractAudienceGuestWidget
) : Consumer<BidPanelShowEvent> {
    override fun accept(it: BidPanelShowEvent) {
        // Close events are ignored; only an opening panel forwards its apply source to the widget.
        if (it.isOpen) {
            InteractAudienceGuestWidget.onBidPanelShow(widget, it.applySource)
        }
    }
}
