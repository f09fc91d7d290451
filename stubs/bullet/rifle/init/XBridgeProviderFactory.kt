// Stand-in for the Rifle SDK's web-kit global settings provider (made per bridge context by
// RifleWebImplProvider); it sets no global settings, so the web engine keeps its defaults.
package bullet.rifle.init

import kit.core.bridge.model.BridgeContext

class XBridgeProviderFactory(val providerFactory: BridgeContext) : bullet.kit.web.WebKitGlobalSettingsProvider
