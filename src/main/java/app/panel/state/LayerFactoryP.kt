/*
 * Builds a new PresenterLayer around the stored JsBridgeManager on every create call.
 */
package app.panel.state

import app.panel.JsBridgeManager
import jsbridge.permission.BaseHybridHandler

internal class LayerFactoryP(private val delegate: JsBridgeManager):
    BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return PresenterLayer(delegate)
    }
}
