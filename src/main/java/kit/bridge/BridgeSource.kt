/*
 * Declares what a bridge package supplies for a BridgeContext: routed handle units, mock package
 * entries, base bridges and extra bridges, each read through KitEnvironment's BridgeFunctions.
 */
package kit.bridge

import kit.core.bridge.model.BridgeContext
import kit.bridge.group.BridgeHandleGroup
import kit.process.bridge.BridgeHandleUnit
import kit.process.bridge.BridgeHandler
import kit.process.bridge.MockBridge

/**
 * 服务引入接口
 *
 */
interface BridgeSource {

    fun resolveServices(context: BridgeContext): BridgeHandleGroup<BridgeHandleUnit>

    fun createPackageInfos(context: BridgeContext): List<MockBridge>

    fun createBridges(context: BridgeContext): List<BridgeHandler>

    fun createExtraBridges(context: BridgeContext): List<BridgeHandler>
}
