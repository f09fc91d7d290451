package app.live.gift.panel

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListVerticalWidget
import io.reactivex.functions.Consumer

/**
 * Disposes the widget's pending subscription and hands its RecyclerView
 * to the list adapter.
 */
class GiftListRefreshConsumer(
    private val widget: LiveGiftListVerticalWidget,
) : Consumer<Long> {
    /**
     * Disposing first keeps this from firing again, so exposures are recorded once per
     * subscription.
     */
    override fun accept(tick: Long) {
        widget.refreshDisposable?.dispose()
        widget.adapter.recordExposures(widget.getGiftListView())
    }
}
