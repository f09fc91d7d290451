/*
 * Runnable that ends a monitoring session outside recordEvent: while the manager is still
 * monitoring, it runs checkStall, which may report and then clears monitoring. A static patch
 * point on the manager's hook can replace that call.
 */
package app.live.room.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StallCheckTask(val manager: LiveMkStallManager) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40638).isSupported) {
            return
        }
        if (this.manager.monitoring) {
            if (!PatchProxy.proxy(arrayOf<Any>(this.manager), null, LiveMkStallManager.changeQuickRedirect, true, 40645).isSupported) {
                this.manager.checkStall()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
