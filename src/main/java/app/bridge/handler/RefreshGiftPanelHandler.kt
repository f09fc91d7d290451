/*
 * Handles the refreshGiftPanelContent bridge call by asking the IGiftService obtained from
 * ServiceLocator to sync the gift panel; the JSON params are not read.
 */
package app.bridge.handler

import app.core.ServiceLocator
import com.bytedance.android.live.gift.IGiftService
import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class RefreshGiftPanelHandler : BaseHybridHandler<JsonObject, Any>() {

    val handlerName: String = "refreshGiftPanelContent"

    /**
     * PRIVATE group, unlike the PROTECTED camera-view handler.
     */
    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PRIVATE

    override fun handle(params: JsonObject, bridge: BridgeContext) {
        val giftService = ServiceLocator.getService(IGiftService::class.java)
        giftService.syncGiftPanel()
    }

    override fun release() {}
}
