/*
 * Ends the exchange with result 3 on a wallet-stream error; the throwable is not forwarded.
 */
package app.recharge.exchange3

import app.recharge.exchange3.GiftExchangeTask.ExchangeResult
import io.reactivex.functions.Consumer

class ErrorConsumer(val task: GiftExchangeTask) : Consumer<Throwable> {
    override fun accept(obj: Throwable) {
        GiftExchangeTask.sendResult(task, ExchangeResult(3))
    }
}
