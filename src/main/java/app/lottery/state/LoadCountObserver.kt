/*
 * Answers each result request by handing its stored LotteryContext to onContext.
 */
package app.lottery.state

class LoadCountObserver(private val context: LotteryContext) : LotteryResultListener {
    override fun onResult(listener: LotteryListener) {
        listener.onContext(context)
    }
}
