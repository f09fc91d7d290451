/*
 * Builds a JSON snapshot of the current PK from the cross-room data holder (both scores, the
 * outcome, the remaining time and the PK id) and returns it to the bridge caller unless a
 * PatchProxy patch supplies the result.
 */
package app.live.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.base.robust.link.LinkCrossRoomDataHolder
import org.json.JSONObject

class GetPkStatusMethod : CommandMethod<Any, Any?>() {
    override fun invoke(p0: Any, p1: BridgeContext): Any? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(p0, p1), this, changeQuickRedirect, false, 18090)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        return JSONObject().also {
            // Absent keys give UNFINISHED here and 0 for scores and time, so a caller gets zeros
            // rather than an error before any PK data exists.
            val pkResult = LinkCrossRoomDataHolder.getInstance().get("data_pk_result", LinkCrossRoomDataHolder.ConsecutiveWinState.UNFINISHED)
            it.put("left_score", LinkCrossRoomDataHolder.getInstance().get("data_pk_anchor_score", 0))
            it.put("right_score", LinkCrossRoomDataHolder.getInstance().get("data_pk_guest_score", 0))
            // Sent as the enum ordinal, so reordering the ConsecutiveWinState constants changes
            // the numbers callers see.
            it.put("pk_result", pkResult.ordinal)
            it.put("remain_time", LinkCrossRoomDataHolder.getInstance().get("data_pk_time_left", 0))
            it.put("pk_id", LinkCrossRoomDataHolder.getInstance().pkId)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
