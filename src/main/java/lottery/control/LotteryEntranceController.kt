/*
 * Gates the lottery entrance and icon actions of an attached lottery context on the room's enabled
 * state.
 */
package lottery.control

import android.content.Context
import app.live.room.LiveRoomViewModel
import app.lottery.state.LotteryContext
import app.lottery.state.LotteryListener
import io.reactivex.Single

class LotteryEntranceController constructor(context: Context, val roomContext: LiveRoomViewModel) : LotteryListener {

    override fun attach(lotteryContext: LotteryContext) {
        lotteryContext.entranceAction().interceptors().add(::interceptLotteryEntrance)
        lotteryContext.iconAction().interceptors().add(::interceptLotteryEntrance)
    }

    override fun detach() {
    }

    // Emits true when the lottery entrance has to be blocked.
    private fun interceptLotteryEntrance(unit: Unit): Single<Boolean> {
        // Sampled once per interceptor call; later state changes don't affect the returned Single.
        val enabled: Boolean = roomContext.enabledState().value
        val mayProceed: Single<Boolean> = Single.just(enabled)
        // Enabled true maps to false, letting the action proceed; false maps to true, blocking it.
        return mayProceed.map { !it }
    }
}
