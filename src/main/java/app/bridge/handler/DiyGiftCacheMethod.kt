/*
 * Bridge handler in the PROTECTED permission group that passes the gift frames decoded from the
 * page's parameters straight to the gift service's DIY gift cache, sending no result back to the
 * page.
 */
package app.bridge.handler

import app.core.ServiceLocator
import app.live.interact.GiftFrames
import com.bytedance.android.live.gift.IGiftService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class DiyGiftCacheMethod : BaseHybridHandler<GiftFrames, Any>() {

    val eventName: String = "captureAssemblyGift"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: GiftFrames, context: BridgeContext) {
        ServiceLocator.getService(IGiftService::class.java).addDIYGiftCache(params)
    }

    override fun onDestroy() {
    }
}
