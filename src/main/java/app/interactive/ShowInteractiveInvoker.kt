package app.interactive

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * Bridge command that changes the view's visibility. It answers code 1 only if the "show" field
 * was present and the host was active.
 */
class ShowInteractiveInvoker(private val host: InteractiveComponent, private val view: View) :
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
            // Throws if args is not a JSONObject.
            val json = args as JSONObject
            var code = 0
            if (json.has("show") && host.isActive) {
                if (json.getBoolean("show")) host.showView(true, view) else {
                    // When show is false, the view is still set visible and the lock-view guide
                    // popup request goes to the data center, if one exists.
                    host.setViewVisible(true, view)
                    host.dataCenter?.put("cmd_try_show_lock_view_guide_pop", true)
                }
                code = 1
            }
            LiveUtils.codeResult("code", code)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
