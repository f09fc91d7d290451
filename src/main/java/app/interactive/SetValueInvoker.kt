/*
 * Bridge method that writes one string into the host's interactive storage under tagPrefix plus
 * key. It replies with a code of 1 for a non-empty key and 0 otherwise.
 */
package app.interactive

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.helper.CommonHelper
import org.json.JSONObject

class SetValueInvoker(private val host: InteractiveComponent) : CommandMethod<Any, Any?>() {
    override fun invoke(args: Any, context: BridgeContext): Any? {
        val result = PatchProxy.proxy(
            arrayOf(
                args,
                context
            ), this, changeQuickRedirect, false, 69345
        )
        return if (result.isSupported) {
            result.result as JSONObject?
        } else {
            val json = args as JSONObject
            val key = CommonHelper.getParam(json, "params", context, "context", "key")
            // A missing "value" is stored as an empty string, not skipped.
            val value = json.optString("value", "")
            var code = 0
            if (!TextUtils.isEmpty(key)) {
                val store = host.interactiveStorage
                // A null store makes this a no-op. Reads through GetValueInvoker use the same
                // prefixed key.
                store?.put(host.tagPrefix + key, value)
                // The code is 1 for any non-empty key, even when nothing was written.
                code = 1
            }
            CommonHelper.jsonWithInt("code", code)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
