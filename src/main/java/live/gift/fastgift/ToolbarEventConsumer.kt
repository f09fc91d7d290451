package live.gift.fastgift

import app.live.events.FastGiftUpdateEvent
import app.live.widget.OpenPopupGiftDialogEvent
import app.event.RechargeDialogPaySuccessEvent
import io.reactivex.functions.Consumer

/**
 * Routes bus events to the view model by type; other types are ignored.
 */
class ToolbarEventConsumer<T : Any>(@JvmField val behavior: FastGiftViewModel) : Consumer<T> {

    override fun accept(t: T) {
        when (t) {
            is FastGiftUpdateEvent -> behavior.onFastGiftUpdateEvent(t)
            is OpenPopupGiftDialogEvent -> behavior.onOpenPopupGiftEvent(t)
            is RechargeDialogPaySuccessEvent -> behavior.onRechargeSuccessEvent(t)
            else -> {}
        }
    }
}
