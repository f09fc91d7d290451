/*
 * Defines what a loader provides: it builds a ContainerLauncher from LoadParams or returns null,
 * attaches a RifleContainer with its BridgeContext, registers bridges, takes a listener and may
 * expose a PlatformHandler.
 */
package rifle.loader

import kit.bridge.api.registry.BridgeProvider
import kit.core.bridge.model.BridgeContext
import kit.service.load.params.LoadParams
import app.bridge.service.PlatformHandler
import rifle.container.RifleContainer
import app.rifle.web.event.ContainerLauncher

interface RifleLoader {
    fun createHandler(params: LoadParams): ContainerLauncher?

    fun attachContainer(bridgeContext:BridgeContext,container: RifleContainer)

    fun registerBridge(bridge: BridgeProvider)

    fun setListener(listener: LoaderListener)

    val platformDataProcessor: PlatformHandler?

}
