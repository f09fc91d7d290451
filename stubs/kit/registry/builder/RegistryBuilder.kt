// Stand-in for the hybrid-container SDK's registry builder: collects kits, mock infos, global
// settings, the application context factory and package registries; snapshot() copies them.
package kit.registry.builder

import kit.core.bridge.model.BridgeContext
import kit.process.KitDescriptor
import kit.process.KitModule
import kit.registry.KitContext
import kit.registry.PackageRegistry

class RegistryBuilder {
    private val kitApis = ArrayList<KitModule<*, *, *, *>>()
    private val mockInfos = ArrayList<KitDescriptor>()
    private val globalSettings = LinkedHashMap<Class<*>, Any>()
    private var contextProviderFactory: BridgeContext? = null
    private var defaultPackageRegistry: PackageRegistry? = null
    private val packageRegistries = LinkedHashMap<String, PackageRegistry>()

    fun addKitApi(kitApi: KitModule<*, *, *, *>): RegistryBuilder = apply { kitApis.add(kitApi) }

    fun addKitMockInfo(info: KitDescriptor): RegistryBuilder = apply { mockInfos.add(info) }

    fun addGlobalSettings(kitClass: Class<*>, settings: Any): RegistryBuilder = apply { globalSettings[kitClass] = settings }

    fun setContextProviderFactory(factory: BridgeContext): RegistryBuilder = apply { contextProviderFactory = factory }

    fun setDefaultPackageRegistry(registry: PackageRegistry): RegistryBuilder = apply { defaultPackageRegistry = registry }

    fun addPackageRegistry(name: String, registry: PackageRegistry): RegistryBuilder = apply { packageRegistries[name] = registry }

    fun snapshot(): KitContext = KitContext(
        ArrayList(kitApis), ArrayList(mockInfos), LinkedHashMap(globalSettings),
        contextProviderFactory, defaultPackageRegistry, LinkedHashMap(packageRegistries)
    )
}
