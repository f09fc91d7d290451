/*
 * Callback that receives the new LotteryData through onLotteryDataChanged.
 */
package app.lottery.state

interface LotteryDataListener {
    fun onLotteryDataChanged(data: LotteryData)
}
