/*
 * Builds a new AbTestDialog around the stored DialogManager on every create call.
 */
package app.panel.state

import app.platform.hybrid.core.api.container.DialogManager
import jsbridge.permission.BaseHybridHandler

internal class LayerFactoryO(private val container: DialogManager): BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return AbTestDialog(container)
    }
}
