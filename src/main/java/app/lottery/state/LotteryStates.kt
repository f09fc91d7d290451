/*
 * Finished, Rejected and Ended count as terminal; every other LotteryState yields false.
 */
package app.lottery.state

val LotteryState.isTerminalState: Boolean get() {
  return this is LotteryState.Finished || this is LotteryState.Rejected || this is LotteryState.Ended
}
