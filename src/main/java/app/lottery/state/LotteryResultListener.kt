package app.lottery.state

/**
 * The lottery's result side, held in LotteryContext.resultStream: a room hands its
 * LotteryListener to it to hear the lottery's context, extra info and outcome.
 */
interface LotteryResultListener {
    fun onResult(listener: LotteryListener)
}
