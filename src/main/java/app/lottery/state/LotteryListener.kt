package app.lottery.state

interface LotteryListener {
  fun onAttach()

  /**
   * Default rejects every lottery; implementers must override to accept one.
   */
  fun isEligible(lottery: Stateful): Boolean = false

  fun onExtraInfo(extra: Map<String, String>) { }

  fun onContext(lotteryContext: LotteryContext) { }

}
