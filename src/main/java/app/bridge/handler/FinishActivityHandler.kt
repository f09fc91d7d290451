/*
 * Bridge command that closes the activity behind the calling page and answers with an empty JSON
 * object.
 */
package app.bridge.handler

import app.common.util.ActivityUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class FinishActivityHandler : CommandMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject? {
        val result = PatchProxy.proxy(
            arrayOf(params, context),
            this,
            changeQuickRedirect,
            false,
            5704
        )
        if (result.isSupported) return result.result as JSONObject?
        val activity = ActivityUtils.getActivity(context.context)
        if (activity != null) {
            activity.finish()
        }
        return JSONObject()
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
