/*
 * Listener contract in which only onReset must be implemented; isEligible defaults to false and
 * the other hooks do nothing.
 */
package app.lottery.state

interface LotteryListener {
  fun onReset()

  fun isEligible(lottery: Stateful): Boolean = false

  fun onExtraInfo(extra: MutableMap<String, String>) { }

  fun onContext(lotteryContext: LotteryContext) { }

}
