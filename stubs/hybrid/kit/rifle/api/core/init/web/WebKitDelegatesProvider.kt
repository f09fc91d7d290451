// Stand-in for the Rifle SDK's web-kit delegates provider (made per bridge context by
// RifleWebImplProvider); it adds no web view delegates.
package hybrid.kit.rifle.api.core.init.web

import kit.core.bridge.model.BridgeContext

class WebKitDelegatesProvider(val providerFactory: BridgeContext) : bullet.kit.web.WebKitDelegatesProvider
