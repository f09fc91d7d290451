/*
 * Bridge command that opens the host app's POI management dialog from JSON parameters. is_in_room
 * becomes a boolean where only 1 counts as true, and room_id is parsed to a long. Nothing happens
 * when the host business service is not registered.
 */
package app.live.jsbridge.hooks

import app.core.ServiceLocator
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class ManagePoiDialogHandler : CommandMethod<JSONObject, Unit>() {
    override fun invoke(p: JSONObject, ctx: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(p, ctx), this, changeQuickRedirect, false, 72547).isSupported) {
            return
        }
        val isInRoom = p.optInt("is_in_room", 0)
        val roomId = p.optString("room_id")
        val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
        if (hostBusiness != null) {
            // A missing or non-numeric room_id parses to null and is sent as 0, e.g. "abc" gives
            // 0L while "123" gives 123L.
            val longId = roomId.toLongOrNull()
            hostBusiness.showManagePoiDialog(ctx.context, isInRoom == 1,
                    longId ?: 0L, null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
