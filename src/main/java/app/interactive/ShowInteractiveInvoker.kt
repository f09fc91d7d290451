/*
 * Bridge method that shows or hides the hybrid banner view from a JSON "show" flag. It replies
 * with a code of 1 when the flag was applied and 0 when it was ignored.
 */
package app.interactive

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.helper.CommonHelper
import org.json.JSONObject

class ShowInteractiveInvoker(private val host: InteractiveComponent, private val view: View?) :
    CommandMethod<Any, Any?>() {
    override fun invoke(args: Any, context: BridgeContext): Any? {
        val result = PatchProxy.proxy(
            arrayOf(
                args,
                context
            ), this, changeQuickRedirect, false, 69344
        )
        return if (result.isSupported) {
            result.result as JSONObject?
        } else {
            val json = args as JSONObject
            var code = 0
            // The flag is ignored, with code 0, when "show" is missing or when the host is not
            // enabled.
            if (json.has("show") && host.enabled) {
                // org.json's getBoolean accepts a boolean or the strings "true" and "false", and
                // throws JSONException for anything else.
                if (json.getBoolean("show")) host.setHybridComponentVisible(true, view) else {
                    // When show is false, the view is hidden with the fade and the lock-view guide
                    // popup request goes to the data center, if one exists.
                    host.setHybridComponentGone(true, view)
                    // With no data center, the hide still happens and only the guide request is
                    // skipped.
                    host.dataCenter?.put("cmd_try_show_lock_view_guide_pop", true)
                }
                // The code is 1 in both branches once the flag is applied.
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
