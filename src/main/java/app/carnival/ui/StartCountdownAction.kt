/*
 * Starts the presenter's timer, then schedules hideHotMsgRunnable on hotMsgView after
 * displayDuration.
 */
package app.carnival.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartCountdownAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70371).isSupported) return
        presenter.startTimer()
        // The timer starts even when hotMsgView is null; only the delayed hide is skipped then.
        presenter.hotMsgView?.postDelayed(presenter.hideHotMsgRunnable, presenter.displayDuration)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
