/*
 * Forwards each SeatTaskEvent unchanged to the next task in the chain, and does nothing when
 * nextTask is null.
 */
package app.live.seat.animation

import com.bytedance.android.live.renberex.chatroom.chatroom.ui.KtvSeatAnimationView

class KtvTask(
    private val taskStateListener: SeatTaskHandler,
    private val ktvView: KtvSeatAnimationView?
) : InteractTask() {

    override fun onEvent(event: SeatTaskEvent) {
        nextTask?.onEvent(event)
    }
}
