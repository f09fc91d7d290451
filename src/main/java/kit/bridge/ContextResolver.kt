/*
 * Maps a BridgeContext to a ContextProvider for ProviderFactoryAdapter.
 */
package kit.bridge

import kit.core.bridge.model.BridgeContext
import app.base.ContextProvider

/**
 * 上下文提供转换接口
 *
 */
interface ContextResolver {
    fun resolveContext(bridgeContext: BridgeContext): ContextProvider
}
