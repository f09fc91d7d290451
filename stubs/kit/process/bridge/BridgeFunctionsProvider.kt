// Stand-in for the hybrid-container SDK's bridge function provider: the functions a package
// registry uses to build a context's bridges, its call routing and its mock bridges.
package kit.process.bridge

import kit.bridge.group.BridgeHandleGroup
import kit.core.bridge.model.BridgeContext

interface BridgeFunctionsProvider {
    fun createBridgeFunction(): (BridgeContext) -> List<BridgeHandler>

    fun createRouteFunction(): (BridgeContext) -> BridgeHandleGroup<BridgeHandleUnit>

    fun createMockFunction(): (BridgeContext) -> List<MockBridge>
}
