/*
 * Singleton factory that returns a new EmptyLayer on every create call.
 */
package app.panel.state

import jsbridge.permission.BaseHybridHandler

internal object LayerFactoryQ: BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return EmptyLayer()
    }
}
