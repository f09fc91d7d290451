/*
 * Contract bundling a lottery's retry, show, close and finish event channels with its current
 * stateful source and an optional result-listener cell.
 */
package app.lottery.state

import app.event3.EventChannel
import app.event3.MaybeValueCell
import app.event3.WrappedObservableState

interface LotteryContext {
  val retryEvents: EventChannel<Unit>
  val showEvents: EventChannel<Unit>
  val closeEvents: EventChannel<Unit>
  val finishEvents: EventChannel<LotteryState.Finished>
  val stateSource: WrappedObservableState<out Stateful?>
  val resultStream: MaybeValueCell<out LotteryResultListener?>
}
