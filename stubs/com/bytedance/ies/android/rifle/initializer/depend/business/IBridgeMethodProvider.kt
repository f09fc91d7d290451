// Stand-in for the hybrid container's bridge-method provider
// (com.bytedance.ies.android.rifle.initializer.depend.business): the host's bridge methods for a
// page, made from the page's context.
package com.bytedance.ies.android.rifle.initializer.depend.business

import kit.core.bridge.model.BridgeContext
import kit.process.bridge.BridgeHandler

interface IBridgeMethodProvider {
    fun createBridges(providerFactory: BridgeContext): List<BridgeHandler>?
}
