/*
 * Base bridge handler that keeps a bridge context, starts with private visibility, is never
 * retainable and releases nothing.
 */
package kit.process.bridge

import kit.core.bridge.model.BridgeContext

abstract class BaseBridgeHandler(
    val contextProviderFactory: BridgeContext
) : BridgeHandler {

    @JvmField
    var visibility: BridgeHandler.Visibility = BridgeHandler.Visibility.PRIVATE

    override fun getVisibility(): BridgeHandler.Visibility {
        return visibility
    }

    override fun isRetainable(): Boolean {
        return false
    }

    override fun release() {

    }

}
