/*
 * Runnable that, when run, makes a live player widget refresh its player. It passes two proxy
 * checks: one for this task and one keyed to LivePlayerWidget's own static handle.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Task that asks the player widget to refresh its player.
 */
class PlayerRefreshTask(index: Int, index2: Int, @JvmField val widget: LivePlayerWidget, client: ILivePlayerClient) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42419).isSupported) {
            return
        }
        // This check has a null receiver and is marked static, so the widget itself is passed as
        // the only argument.
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, LivePlayerWidget.changeQuickRedirect, true, 42508).isSupported) {
            widget.refreshPlayer()
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
