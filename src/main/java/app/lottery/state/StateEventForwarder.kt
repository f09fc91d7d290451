/*
 * Forwards some lottery states to the outer lottery context. A finished lottery goes to
 * finishEvents for the anchor or a participant and otherwise only triggers showEvents. A rejection
 * goes to onReject2, and every other state is ignored.
 */
package app.lottery.state

import io.reactivex.functions.Consumer

class StateEventForwarder(val host: StateEventHost): Consumer<LotteryState> {
  override fun accept(state: LotteryState) {
    when (state) {
      is LotteryState.Finished -> {
        val finishInfo = state.finishInfo
        if (finishInfo.isAnchor || finishInfo.isParticipated) {
          host.outer.lotteryContext.finishEvents.send(state)
        } else {
          host.outer.lotteryContext.showEvents.send(Unit)
        }
      }
      is LotteryState.Rejected -> host.outer.lotteryContext.onReject2.send(state)
    }
  }
}
