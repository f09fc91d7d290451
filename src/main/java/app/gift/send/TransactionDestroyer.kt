/*
 * Tears down a gift transaction at most once. Each plugin handles the final response, then the
 * executor is cancelled, the transaction is flagged destroyed, logged and cleaned up. The emitter
 * errors or completes depending on the constructor's reason, not on the invoked response.
 */
package app.gift.send

import app.gift.info.PluginException
import app.gift.info.PluginResponse
import app.logging.LogUtils

class TransactionDestroyer(
    val transaction: GiftTransaction,
    private val reason: PluginResponse
) : (PluginResponse) -> Unit {

    override operator fun invoke(response: PluginResponse) {
        // Repeat calls stop here, so plugins and the emitter see only one teardown.
        if (transaction.isDestroyed) {
            return
        }
        transaction.plugins.forEach {
            it.handle(transaction, response)
        }
        transaction.executor.cancel()
        transaction.isDestroyed = true
        LogUtils.error(
            "GiftTransaction",
            "destroyed with reason: $response"
        )
        transaction.cleanup()
        if (reason is PluginResponse.Intercept.Failure) {
            transaction.emitter.onError(
                PluginException(
                    reason,
                    "send gift failed reason: $reason"
                )
            )
        } else {
            transaction.emitter.onComplete()
        }
    }
}
