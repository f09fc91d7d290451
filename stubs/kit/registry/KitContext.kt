// Stand-in for the hybrid-container SDK's kit environment snapshot (what RegistryBuilder.snapshot
// gives, and what a container view reads through its core provider): the registered kits, their
// mock infos and global settings, the application context and the package registries (the default
// one and those by name).
package kit.registry

import android.app.Application
import android.content.Context
import kit.core.bridge.model.BridgeContext
import kit.process.KitDescriptor
import kit.process.KitModule

class KitContext(
    val kitApis: List<KitModule<*, *, *, *>>,
    val kitMockInfos: List<KitDescriptor>,
    val kitGlobalSettings: Map<Class<*>, Any>,
    val contextProviderFactory: BridgeContext?,
    val defaultKitEntry: PackageRegistry?,
    val kitEntries: Map<String, PackageRegistry>
) {
    /** The raw package bundles, kept when a mock kit is registered. */
    var packages: MutableMap<String, Any>? = null

    /** The raw global settings bundle, kept when a mock kit is registered. */
    var globalSettings: Any? = null

    /** The application the environment was built with (KitEnvironment.Builder.withApplication). */
    val context: Context?
        get() = contextProviderFactory?.get(Application::class.java)

    /** Whatever holds an environment snapshot. */
    interface KitContextProvider {
        fun getEnvironment(): KitContext
    }
}
