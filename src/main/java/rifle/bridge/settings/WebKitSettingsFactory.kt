/*
 * Builds the global WebKit settings provider for a bridge context. ProviderLocator's web provider
 * is asked first, and null from either step falls back to DefaultSettingsProvider.
 */
package rifle.bridge.settings

import kit.core.bridge.model.BridgeContext
import bullet.kit.web.WebKitGlobalSettingsProvider
import bullet.kit.web.provider.SettingsProviderFactory
import rifle.host.ProviderLocator

class WebKitSettingsFactory : SettingsProviderFactory {
    override fun createProvider(providerFactory: BridgeContext): WebKitGlobalSettingsProvider {
        return ProviderLocator.getWebProvider()
            ?.getWebKitGlobalSettingsProvider(providerFactory) ?: DefaultSettingsProvider()
    }

    /**
     * Fallback provider with an empty body, adding nothing of its own.
     */
    class DefaultSettingsProvider(): WebKitGlobalSettingsProvider
}
