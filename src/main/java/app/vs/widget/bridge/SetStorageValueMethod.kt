/*
 * Writes a string value under a key into the flow's interactive storage for a bridge call, and
 * replies with a code.
 */
package app.vs.widget.bridge

import android.text.TextUtils
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.helper.CommonHelper
import org.json.JSONObject

class SetStorageValueMethod(private val context: FlowContract) : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, bridgeContext: BridgeContext): Any {
        val json =
                params as JSONObject
        val key = CommonHelper.getParam(json, "params", bridgeContext, "context", "key")
        // A missing "value" stores the empty string.
        val value = json.optString("value", "")
        var isSuccess = 0

        // Code 1 only requires a non-empty key; a null interactiveStorage skips the write but
        // still reports 1.
        if (!key.isNullOrEmpty()) {
            context.interactiveStorage?.put(key, value)
            isSuccess = 1
        }

        return CommonHelper.jsonWithInt("code", isSuccess)
    }
}
