/*
 * Delegates to the presenter's startGatherTimer.
 */
package app.carnival.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartAnimationAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        // A supported PatchProxy result returns early, without starting the timer.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70375).isSupported) return
        presenter.startGatherTimer()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
