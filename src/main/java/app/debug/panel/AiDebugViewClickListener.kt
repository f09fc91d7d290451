/*
 * Looks up the AI service on click, gets a debug view bound to the host's activity, and shows it
 * as the custom content of a NightAlertDialog. No dialog appears when the service or its view is
 * missing.
 */
package app.debug.panel

import android.view.View
import com.bytedance.android.live.ai.api.IAiService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import ui.alert.NightAlertDialog

/**
 * Shows the AI service debug view in an always-light alert dialog.
 */
class AiDebugViewClickListener(@JvmField val host: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37185).isSupported) return
        // A missing service gives null here, which the check below treats the same as a missing
        // view.
        val view = ServiceLocator.getService(IAiService::class.java)?.getDebugView(host.hostActivity)
        if (view != null) {
            // 关闭夜间模式
            NightAlertDialog.nightMode = object : NightAlertDialog.NightMode {
                override fun isToggled() = false
            }
            val builder = NightAlertDialog.Builder(host.context)
            builder.P.customView = view
            builder.P.checkedItem = 0
            builder.P.checked = false
            builder.show()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
