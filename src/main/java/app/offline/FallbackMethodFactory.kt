/*
 * Bridge handler factory that returns a new EmptyLayer on every create call.
 */
package app.offline

import app.panel.state.EmptyLayer
import jsbridge.permission.BaseHybridHandler

internal object FallbackMethodFactory : BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return EmptyLayer()
    }
}
