/*
 * Builds a new BarLayer around the stored HybridFragment on every create call.
 */
package app.panel.state

import hybrid.view.fragment.HybridFragment
import jsbridge.permission.BaseHybridHandler

internal class LayerFactoryW(private val container: HybridFragment): BaseHybridHandler.BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *> {
        return BarLayer(container)
    }
}
