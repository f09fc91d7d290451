package app.live.android.core.recharge.method

import app.recharge.exchange3.H5RechargeHandler
import jsbridge.permission.BaseHybridHandler

/**
 * The recharge module's JS methods, registered with the browser service by the room's recharge
 * widget (RechargeWidget.onBind): an H5 page asks the room to open recharge through
 * H5RechargeHandler. Each lookup makes a fresh handler.
 */
object ExternalMethodFactories {
    @JvmField
    val factory: () -> Map<String, BaseHybridHandler.BridgeHandlerFactory> = {
        mapOf("openLiveRecharge" to BaseHybridHandler.BridgeHandlerFactory { H5RechargeHandler() })
    }
}
