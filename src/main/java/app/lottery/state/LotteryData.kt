package app.lottery.state

/**
 * The lottery data handed to a [LotteryDataListener] on each change. Its listeners read no member
 * of it, so it carries none.
 */
class LotteryData
