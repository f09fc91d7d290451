// Stand-in for the Rifle SDK's default package bundle (RifleService adds it as the default package):
// the bridges, routing, kit infos and context of a page. The app registers no Rifle bridge of its
// own here, so every list is empty and the context is the application's.
package bullet.rifle.init

import android.content.Context
import app.base.ContextProvider
import kit.bridge.KitBridge
import kit.bridge.group.BridgeHandleGroup
import kit.core.bridge.model.BridgeContext
import kit.process.KitDescriptor
import kit.process.bridge.BridgeHandleUnit
import kit.process.bridge.BridgeHandler
import kit.process.bridge.MockBridge

class RifleBridgeProvider(val bridgeProvider: Any?, val contextProvider: Any?) : KitBridge {
    override fun resolveServices(context: BridgeContext): BridgeHandleGroup<BridgeHandleUnit> =
        object : BridgeHandleGroup<BridgeHandleUnit> {}

    override fun createPackageInfos(context: BridgeContext): List<MockBridge> = emptyList()

    override fun createBridges(context: BridgeContext): List<BridgeHandler> = emptyList()

    override fun createExtraBridges(context: BridgeContext): List<BridgeHandler> = emptyList()

    override fun resolveContext(bridgeContext: BridgeContext): ContextProvider = object : ContextProvider {
        override fun getContext(): Context? = bridgeContext[android.app.Application::class.java]
    }

    override fun resolveBridgeList(bridgeList: BridgeContext): List<KitDescriptor> = emptyList()
}
