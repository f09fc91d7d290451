/*
 * Answers a bridge call with JSON whose is_pk is 1 only when the cross-room data holder's PK state
 * equals PK, else 0; a PatchProxy patch can supply the reply instead.
 */
package app.live.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.base.robust.link.LinkCrossRoomDataHolder
import org.json.JSONObject

class GetPkStateMethod : CommandMethod<Any, Any?>() {
    override fun invoke(p0: Any, p1: BridgeContext): Any? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(p0, p1), this, changeQuickRedirect, false, 18091)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        return JSONObject().also {
            // A missing state falls back to DISABLED, so no stored data reads as not in PK.
            var isPk = LinkCrossRoomDataHolder.getInstance().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED) == LinkCrossRoomDataHolder.PkState.PK
            it.put("is_pk", if (isPk) 1 else 0)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
