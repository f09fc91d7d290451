/*
 * Handles the webcast_inroom_chargepanel route. It reads three query values, posts them together
 * as one TimedMessage on the shared EventBus, and then reports success with no payload.
 */
package app.live.tasks.handlers

import app.events.EventBus
import app.live.events.TimedMessage
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief 打开充值面板
 */
@SchemaRoute("webcast_inroom_chargepanel")
class ChargePanelHandler : SchemaHandler<Void>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34171).isSupported) {
            // Each of the three values falls back to "other" when its key is missing, null or not
            // a String, so a numeric value such as 5 also becomes "other".
            val enterFrom = queryParameterMap.get("enter_from") as? String ?: "other"
            val clickType = queryParameterMap["click_type"] as? String ?: "other"
            val chargeReason = queryParameterMap["charge_reason"] as? String ?: "other"
            val chargeMessage = TimedMessage(1, enterFrom, clickType, chargeReason)
            EventBus.getInstance().post(chargeMessage)
            onSuccess(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
