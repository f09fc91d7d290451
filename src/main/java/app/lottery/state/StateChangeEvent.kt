/*
 * Immutable record of one transition, holding the state before it, the action applied and the
 * resulting state.
 */
package app.lottery.state

data class StateChangeEvent(
  val from: LotteryState,
  val action: LotteryAction,
  val to: LotteryState
)
