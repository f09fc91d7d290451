/*
 * Routes each event by its runtime type to the matching FastGiftViewModel handler, passing the
 * held view model along. Update, open-popup and recharge-success events are handled; any other
 * event type is silently dropped.
 */
package live.gift.fastgift

import app.live.events.FastGiftUpdateEvent
import app.live.widget.OpenPopupGiftDialogEvent
import app.event.RechargeDialogPaySuccessEvent
import io.reactivex.functions.Consumer

class ToolbarEventConsumer<T : Any>(@JvmField val behavior: FastGiftViewModel) : Consumer<T> {

    override fun accept(t: T) {
        when (t) {
            is FastGiftUpdateEvent -> FastGiftViewModel.onFastGiftUpdateEvent(behavior, t)
            is OpenPopupGiftDialogEvent -> FastGiftViewModel.onOpenPopupGiftEvent(behavior, t)
            is RechargeDialogPaySuccessEvent -> FastGiftViewModel.onRechargeSuccessEvent(behavior, t)
            else -> {}
        }
    }
}
