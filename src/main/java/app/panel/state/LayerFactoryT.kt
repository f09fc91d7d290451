/*
 * Builds a new ToolbarLayer around the stored DialogManager on every create call.
 */
package app.panel.state

import app.platform.hybrid.core.api.container.DialogManager
import jsbridge.permission.BaseHybridHandler

internal class LayerFactoryT(private val container: DialogManager): BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return ToolbarLayer(container)
    }
}
