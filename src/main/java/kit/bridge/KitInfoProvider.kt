/*
 * Lists KitDescriptors for a context; PackageRegistryImpl receives this as a lambda.
 */
package kit.bridge

import kit.process.KitDescriptor
import kit.core.bridge.model.BridgeContext

/**
 * 信息列表提供接口
 *
 */
interface KitInfoProvider {
    fun resolveBridgeList(bridgeList: BridgeContext): List<KitDescriptor>
}
