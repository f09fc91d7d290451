// Stand-in for the web kit's settings provider factory (outside code): the engine asks it for the
// global settings provider of a page, given the page's bridge context.
package bullet.kit.web.provider;

import bullet.kit.web.WebKitGlobalSettingsProvider;
import kit.core.bridge.model.BridgeContext;

public interface SettingsProviderFactory {
    WebKitGlobalSettingsProvider createProvider(BridgeContext providerFactory);
}
