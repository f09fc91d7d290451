/*
 * Anything that exposes a current LotteryState, as used by LotteryContext's state source and by
 * LotteryListener.isEligible.
 */
package app.lottery.state

interface Stateful {
  val state: LotteryState
}
