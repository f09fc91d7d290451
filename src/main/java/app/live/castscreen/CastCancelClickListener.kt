/*
 * Handles a click on the cast connect panel. It first reports the connect result for the owning
 * dialog, then writes 12 to the panel portrait status key and 0 to the background change key. With
 * no data center, only the report runs.
 */
package app.live.castscreen

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后上报并更新投屏连接面板状态
 */
class CastCancelClickListener(private val panel: CastConnectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35596)
        if (result.isSupported) {
            return
        }
        CastConnectDialog.reportConnectResult(panel)
        panel.dataCenter?.put("live_cast_screen_connect_pannel_portrait_status", 12)
        panel.dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
