/*
 * Command method that reads a paid link application from a raw JSONObject. It stores a shortened
 * apply reason in the shared LinkInRoomDataHolder and then forwards the paid count and time limit
 * to the interact audience service.
 */
package app.live.interact.link

import app.core.ServiceManager
import live.base.robust.LinkInRoomDataHolder
import app.live.player.user.BraveVelConfig
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

internal class InteractAudienceApplyMethod: CommandMethod<Any, Any?>() {

    override fun invoke(params: Any, context: BridgeContext): Any? {
        // The params must be a JSONObject, or this cast throws ClassCastException.
        val p = params as JSONObject
        // Missing fields fall back to the BraveVelConfig defaults.
        val paidCount = p.optInt("paid_count", BraveVelConfig.getPaidCount())
        val limitTime = p.optInt("limit_time", BraveVelConfig.getLimitTime())
        val reason = p.optString("reason", "")

        // Only the first 25 characters are kept, so a 40-character reason is stored as characters
        // 0 to 24, while the log below prints the full text.
        LinkInRoomDataHolder.inst().applyReason = reason.substring(0, Math.min(25, reason.length))
        LogUtils.info("garvinia_link_paid", "InteractAudienceApplyMethod paidCount=$paidCount limitTime=$limitTime reason=$reason $p")

        val service = ServiceManager.getService(IInteractService::class.java)
        service.interactAudienceService.paidApply(paidCount, limitTime)
        // The command always returns null, and the apply call itself gives no outcome to report.
        return null
    }
}
