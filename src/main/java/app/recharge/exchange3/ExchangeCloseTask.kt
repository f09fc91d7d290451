/*
 * Bridge handler that, on any call, posts a new RechargeUtils event to the EventBus and ignores
 * its params; release has nothing to free.
 */
package app.recharge.exchange3

import app.events.EventBus
import app.recharge.model.RechargeUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class ExchangeCloseTask : BaseHybridHandler<Any, Any?>() {
    override fun handle(params: Any, context: BridgeContext) {
        val messageEvent = RechargeUtils()
        EventBus.getInstance().post(messageEvent)
    }

    override fun release() {
    }
}
