/*
 * On every player state change event, the fragment redraws its pause and restart button. The
 * event's contents are only cast and never read, so an event of another type throws.
 */
package ktv.anchor.controls

import app.common.util.StateMachine
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class PlayStateObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(it as StateMachine.StateEvent.PlayerStateChange<*, *, *>), this, changeQuickRedirect, false, 78353).isSupported) return
        presenter.refreshPauseRestartButton()
    }
}
