/*
 * Runs the same report-then-update sequence as CastConnectClickListener, but reads the dialog from
 * host.screen on each click. It reports the connect result, then writes 12 to the portrait status
 * key and 0 to the background change key.
 */
package app.live.castscreen

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后上报并更新投屏连接面板状态
 */
class PanelConnectClickListener(private val host: CastStateConsumer) : View.OnClickListener {
    override fun onClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35600)
        if (result.isSupported) {
            return
        }
        CastConnectDialog.reportConnectResult(host.screen)
        host.screen.dataCenter?.put("live_cast_screen_connect_pannel_portrait_status", 12)
        host.screen.dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
