/*
 * Reads one value from the flow's interactive storage, using the "key" parameter pulled from the
 * bridge params, and replies with a code and the value.
 */
package app.vs.widget.bridge

import android.text.TextUtils
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.helper.CommonHelper
import org.json.JSONObject

class GetStorageValueMethod(private val context: FlowContract) : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, bridgeContext: BridgeContext): Any {
        val json =
                params as JSONObject
        val key = CommonHelper.getParam(json, "params", bridgeContext, "context", "key")
        var value: String? = null
        var isSuccess = 0

        // Code is 1 whenever the key is non-empty, even when interactiveStorage is null; in that
        // case value stays null.
        if (!key.isNullOrEmpty()) {
            value = context.interactiveStorage?.get(key)
            isSuccess = 1
        }

        val result = JSONObject()
        result.put("code", isSuccess)
        result.put("value", value)

        return result
    }
}
