package sdk.shared.hybrid.host.rifle

import kit.bridge.api.registry.BridgeProvider
import rifle.host.ProviderLocator

/**
 * The Rifle container loader that bridges are registered with: the Lynx provider, when the app
 * has one (ProviderLocator). RifleService registers its default bridges (none) through it.
 */
object RifleContainerLoaderManager {
    interface LoaderService {
        fun registerBridge(bridge: BridgeProvider?)
    }

    @JvmStatic
    fun getILoaderService(): LoaderService? {
        val loader = ProviderLocator.getLynxProvider() ?: return null
        return object : LoaderService {
            override fun registerBridge(bridge: BridgeProvider?) {
                bridge?.let { loader.registerBridge(it) }
            }
        }
    }
}
