/*
 * Turns the first fetched lottery into a new store in the Waiting state on the view model, then
 * reports a success event carrying room, user and lottery id.
 */
package app.lottery.state

import app.event.value.None
import app.event.value.Option
import app.event.value.Some
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LotteryFetchedTracker<T>(
    private val lotteryViewModel: LotteryViewModel
) : Consumer<Option<LocalLotteryInfo>> {
    override fun accept(option: Option<LocalLotteryInfo>) {
        val vm = lotteryViewModel
        val scopedState = vm.lotteryState

        // Acts only when no state exists yet and a lottery was fetched, so an existing store is
        // never replaced.
        if (scopedState.value !is None || option !is Some) return

        val next = LotteryStore(LotteryState.Waiting(option.value))
        vm.updateLottery(next)

        val roomContext = vm.roomContext
        val info = option.value

        // Build the extra params
        val extra = JSONObject().apply {
            LotteryLogUtil.putRoomAndUser(this, roomContext)
            LotteryLogUtil.putLotteryId(this, info)
        }

        LotteryLogUtil.reportSuccess("garvinia_lottery_fetched_status", extra)
    }
}
