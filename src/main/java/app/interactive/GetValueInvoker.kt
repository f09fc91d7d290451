/*
 * Bridge method that reads one string from the host's interactive storage. It returns a JSON
 * object with a code and the value. The key comes from the call's params, and the host's tagPrefix
 * is added in front of it.
 */
package app.interactive

import android.text.TextUtils
import app.live.room.KeyValueStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.helper.CommonHelper
import org.json.JSONObject

class GetValueInvoker(private val host: InteractiveComponent) : CommandMethod<Any, Any?>() {
    override fun invoke(args: Any, context: BridgeContext): Any? {
        val result = PatchProxy.proxy(
            arrayOf(
                args,
                context
            ), this, changeQuickRedirect, false, 69346
        )
        return if (result.isSupported) {
            result.result as JSONObject?
        } else {
            val json = args as JSONObject
            // The "key" parameter is read through CommonHelper from the "params" object with the
            // bridge context.
            val key = CommonHelper.getParam(json, "params", context, "context", "key")
            var value: String? = null
            val code: Int
            val store: KeyValueStore<String, String>?
            code = if (!TextUtils.isEmpty(key)) {
                store = host.interactiveStorage
                // For example, tagPrefix "a_" and key "score" look up "a_score". This matches how
                // SetValueInvoker writes.
                if (store != null) value = store[host.tagPrefix + key]
                1
            } else {
                0
            }
            val response = JSONObject()
            response.put("code", code)
            // When no value was found, org.json's put with null removes the key, so "value" is
            // absent rather than null.
            response.put("value", value)
            response
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
