/*
 * Subscribes to lottery state events and reports each event's current result to a listener built
 * from the room view model.
 */
package app.live.ticketsale

import app.live.room.LiveRoomViewModel
import live.privilege.chat.ProfitContext

class ProfitLotteryBinder(
    val roomContext: LiveRoomViewModel
) : Function1<ProfitContext, Unit> {
    
    override fun invoke(p1: ProfitContext) {
        // Each invoke adds another subscription.
        p1.lotteryStateEvents.subscribe { lotteryContext ->
            lotteryContext.resultStream.value!!.onResult(RoomLotteryListener(roomContext))
        }
    }
}
