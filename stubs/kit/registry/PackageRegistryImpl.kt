// Stand-in for the hybrid-container SDK's package registry implementation: holds a package's
// bridge functions, its context and its kit-info function, and the kits' provider factories.
package kit.registry

import kit.core.bridge.model.BridgeContext
import kit.process.KitDescriptor
import kit.process.KitModule
import kit.process.bridge.BridgeFunctionsProvider

class PackageRegistryImpl(
    val bridgeFunctions: BridgeFunctionsProvider,
    val contextFactory: BridgeContext,
    val kitInfoFunction: (BridgeContext) -> List<KitDescriptor>
) : PackageRegistry {
    private val providerFactories = LinkedHashMap<Class<out KitModule<*, *, *, *>>, Any>()

    override fun addProviderFactory(kitClass: Class<out KitModule<*, *, *, *>>, factory: Any) {
        providerFactories[kitClass] = factory
    }

    override fun getContextWrap(): ContextWrap = ContextWrap(contextFactory)
}
