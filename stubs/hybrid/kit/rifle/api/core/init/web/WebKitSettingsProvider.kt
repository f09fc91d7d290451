// Stand-in for the Rifle SDK's per-web-view settings provider (made per bridge context by
// RifleWebImplProvider); it changes no web view setting.
package hybrid.kit.rifle.api.core.init.web

import kit.core.bridge.model.BridgeContext

class WebKitSettingsProvider(val providerFactory: BridgeContext) : bullet.kit.web.WebKitSettingsProvider
