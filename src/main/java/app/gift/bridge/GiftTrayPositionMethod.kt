/*
 * Bridge handler that moves the gift tray. The params are cast to TrayPositionParams and bottom is
 * converted from dp to px. A type of "set" or "reset" sends IGiftService.updateGiftTrayPosition a
 * CountToggle with that offset and a flag of true or false respectively. Any other type does
 * nothing.
 */
package app.gift.bridge

import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.events.CountToggle
import com.bytedance.android.live.gift.IGiftService
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

/**
 * 修改礼盒位置
 */
class GiftTrayPositionMethod : BaseHybridHandler<Any, Any?>() {

    override fun handle(params: Any, context: BridgeContext) {
        val body = params as TrayPositionParams
        val type = body.type
        val bottom = body.bottom
        if ("set" == type) {
            val bottomPx = ScreenUtils2.dpToPxInt(bottom.toFloat())
            ServiceLocator.getService(IGiftService::class.java).updateGiftTrayPosition(CountToggle(bottomPx, true))
        } else if ("reset" == type) {
            val bottomPx = ScreenUtils2.dpToPxInt(bottom.toFloat())
            ServiceLocator.getService(IGiftService::class.java).updateGiftTrayPosition(CountToggle(bottomPx, false))
        }
    }

    override fun release() {}

    /**
     * Defaults are an empty type, which matches neither branch, and a bottom of 0, which converts
     * to a 0 px offset.
     */
    class TrayPositionParams {
        @SerializedName("type")
        var type: String = ""

        @SerializedName("bottom")
        var bottom: Int = 0
    }
}
