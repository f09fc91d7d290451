/*
 * Runnable that tells the widget's fans background listener which background to use: show true
 * sends type 1, and false sends 0.
 */
package app.live.vs.fans

import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansWidgetUpdateTask(val widget: VSFansWidget, val show: Boolean): Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49260).isSupported) {
            return
        }
        // OvalFollowStateListener treats 1 as the blue background and any other value as red.
        if (show) {
            widget.fansBackgroundListener.onFansBackgroundChanged(1)
        } else {
            widget.fansBackgroundListener.onFansBackgroundChanged(0)
        }
    }
}
