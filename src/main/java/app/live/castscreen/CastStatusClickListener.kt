/*
 * Updates panel state without reporting anything. On click it writes 12 to the panel portrait
 * status key and 0 to the background change key, and does nothing when the dialog has no data
 * center.
 */
package app.live.castscreen

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后更新投屏连接面板状态
 */
class CastStatusClickListener(private val panel: CastConnectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35597)
        if (result.isSupported) {
            return
        }
        panel.dataCenter?.put("live_cast_screen_connect_pannel_portrait_status", 12)
        panel.dataCenter?.put("live_cast_screen_connect_status_bg_change", 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
