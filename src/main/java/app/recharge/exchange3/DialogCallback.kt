/*
 * Turns the exchange dialog's load events into results for the GiftExchangeTask held by the wallet
 * consumer. Error sends 3, or the ApiException's code, success sends 2, and complete sends 1.
 */
package app.recharge.exchange3

import app.recharge.contract.LoadListener
import app.recharge.exchange3.GiftExchangeTask.ExchangeResult

class DialogCallback(val task: ExchangeWalletConsumer) : LoadListener {
    override fun onError(th: Throwable) {
        val task1 = task.task
        val task: GiftExchangeTask.Companion = GiftExchangeTask.Companion
        task.sendResult(task1, ExchangeResult(3, th))
    }

    override fun onSuccess() {
        val task1 = task.task
        val task: GiftExchangeTask.Companion = GiftExchangeTask.Companion
        task.sendResult(task1, ExchangeResult(2))
    }

    override fun onComplete() {
        val task1 = task.task
        val task: GiftExchangeTask.Companion = GiftExchangeTask.Companion
        task.sendResult(task1, ExchangeResult(1))
    }
}
