/*
 * Bridge command that shows the audience-side POI info dialog, passing user_id, poi_id_str and
 * room_id through as strings with no parsing or validation.
 */
package app.live.jsbridge.hooks

import app.core.ServiceLocator
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class PoiInfoDialogHandler : CommandMethod<JSONObject, Unit>() {
    
    override fun invoke(p: JSONObject, ctx: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(p, ctx), this, changeQuickRedirect, false, 72548).isSupported) {
            return
        }
        // optString returns an empty string for an absent key, so missing ids reach the dialog as
        // empty strings rather than null.
        val userId = p.optString("user_id")
        val poiId = p.optString("poi_id_str")
        val roomId = p.optString("room_id")
        val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
        // When the host business service is not registered the call does nothing and reports no
        // error.
        if (hostBusiness != null) {
            hostBusiness.showPoiInfoDialogForAudience(ctx.context, poiId, userId, roomId)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
