/*
 * Handles a bridge command that applies for an EvroNex link. It reads the reason, paid count and
 * limit time from the request JSON, falling back to BraveVelConfig values when either number is
 * missing. It then stores a shortened reason in the shared LinkInRoomDataHolder and passes the
 * count and time to the interact service.
 */
package app.live.interact.link

import com.bytedance.android.live.renberex.api.IInteractService
import app.core.ServiceManager
import app.live.player.user.BraveVelConfig
import app.logging.LogUtils
import live.base.robust.LinkInRoomDataHolder
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class EvroNexApplyMethod : CommandMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, bridgeContext: BridgeContext): JSONObject? {
        val applyReason = params.optString("reason", "")
        // A missing or non-numeric "paid_count" uses the configured count, while optInt also
        // accepts numeric strings such as "3".
        val paidCount = params.optInt(
            "paid_count",
            BraveVelConfig.getEvroNexPaidCount())
        val limitTime = params.optInt(
            "limit_time",
            BraveVelConfig.getEvroNexLimitTime())

        // 申请理由最多保留 25 个字符
        LinkInRoomDataHolder.inst().applyReason = if (applyReason.length > 25) applyReason.substring(0, 25) else applyReason

        // The log shows the full reason, not the 25-character copy stored above.
        LogUtils.info("garvinia_link_paid", "EvroNexApplyMethod paidCount=" + paidCount +" limitTime=" + limitTime + " reason=" + applyReason + " " + params)

        ServiceManager.getService(IInteractService::class.java).evroNexService.applyEvroNex(paidCount, limitTime)

        // Always returns null, so the caller gets no result object.
        return null
    }
}
