/*
 * Singleton factory that returns a new DefaultLayer on every create call.
 */
package app.panel.state

import jsbridge.permission.BaseHybridHandler

internal object LayerFactoryR: BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return DefaultLayer()
    }
}
