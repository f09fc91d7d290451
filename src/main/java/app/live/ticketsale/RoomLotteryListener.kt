/*
 * Hooks a lottery context's close events so that closing shows paid-live ticket and delivery tips
 * when the room calls for them.
 */
package app.live.ticketsale

import app.live.room.LiveRoomViewModel
import app.lottery.state.LotteryContext
import app.lottery.state.LotteryListener

class RoomLotteryListener(
    val roomContext: LiveRoomViewModel
) : LotteryListener {
    override fun onContext(lotteryContext: LotteryContext) {
        super.onContext(lotteryContext)
        // Both checks run on every close, so both tips can appear together. The interceptor
        // returns true if either tip showed.
        lotteryContext.closeEvents.interceptors.addInterceptor {
            val buyVisible = PaidLiveUtils.shouldShowTicketEntry(roomContext)
            if (buyVisible) {
                PaidLiveUtils.showBuyTicketTips()
            }
            val deliverVisible = PaidLiveUtils.shouldShowDeliveryTip(roomContext)
            if (deliverVisible) {
                PaidLiveUtils.showDeliveryTips()
            }
            return@addInterceptor buyVisible || deliverVisible
        }
    }
    
    /**
     * Reset does nothing here, and the interceptor added in onContext is not removed.
     */
    override fun onReset() {
    }
    
    companion object
}
