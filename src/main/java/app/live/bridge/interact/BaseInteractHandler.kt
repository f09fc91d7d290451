package app.live.bridge.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

/**
 * Base of the interact bridge methods: a call is handed to [handleInvoke], which answers through
 * sendResult with an [InteractResult].
 */
abstract class BaseInteractHandler : BaseHybridHandler<InteractParams, InteractResult>() {
    abstract fun handleInvoke(params: Any, context: BridgeContext)

    override fun handle(params: InteractParams, context: BridgeContext) {
        handleInvoke(params, context)
    }
}
