/*
 * Tracks a recharge_success event for each payment-success event, but only while the dialog's room
 * is in a VS video, first-show or live state. The event carries the amount, the given scores and
 * an is_first_recharge flag.
 */
package gift.vs.dialog

import app.live.stats.EventTracker
import app.event.RechargeDialogPaySuccessEvent
import app.event3.findViewModel
import app.live.room.LiveRoomViewModel
import app.recharge.contract.PanelHost
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.functions.Consumer

class RechargeSuccessConsumer<T>(
    private val dataCenter: DataCenter,
    private val dialog: VSGiftPanelDialog
) : Consumer<RechargeDialogPaySuccessEvent> {

    override fun accept(event: RechargeDialogPaySuccessEvent) {
        if (dialog.limitLoadingContext(dialog.dataCenter)) {
            val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            val params = HashMap<String, String>().apply {
                put("money", event.money.toString())
                // The flag is "1" only when the room view model's recharge context is a PanelHost
                // whose isLoading is true. A missing view model or any other context type gives
                // "0".
                put("is_first_recharge", if ((liveRoomViewModel?.rechargeContext?.value as? PanelHost)?.isLoading == true) "1" else "0")
                put("given_scores", event.givenScores.toString())
            }
            EventTracker.of(dataCenter).track("recharge_success", params)
        }
    }
}
