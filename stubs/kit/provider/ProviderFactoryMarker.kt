// Stand-in for the hybrid-container SDK's provider-factory key: put into a package's context
// factory, it makes the context provider of a bridge context.
package kit.provider

import app.base.ContextProvider
import kit.core.bridge.model.BridgeContext

interface ProviderFactoryMarker {
    fun createFactory(): (BridgeContext) -> ContextProvider
}
