/*
 * Posts carnivalStartRunnable on carnivalView after defaultCarnivalDuration, but only while the
 * presenter is not showing.
 */
package app.carnival.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScheduleNextAction(val presenter: HotMsgGatherManager) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70373).isSupported) return
        // While isShowing is true nothing is scheduled. The duration is widened with toLong, so
        // 3000 becomes a 3000 ms delay.
        if (!presenter.isShowing) {
            presenter.carnivalView?.postDelayed(
                presenter.carnivalStartRunnable,
                presenter.defaultCarnivalDuration.toLong()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
