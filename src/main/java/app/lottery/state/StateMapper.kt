/*
 * Maps a state change event to the state it moved into.
 */
package app.lottery.state

import io.reactivex.functions.Function

object StateMapper : Function<StateChangeEvent, LotteryState> {
    override fun apply(event: StateChangeEvent): LotteryState {
        return event.to
    }
}
