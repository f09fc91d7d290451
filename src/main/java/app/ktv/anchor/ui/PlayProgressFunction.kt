/*
 * Wraps the dialog's handleTuningEvent as a one-argument function, so it can be passed wherever a
 * (TuningEvent) -> Unit callback is expected.
 */
package app.ktv.anchor.ui

import app.ktv.tuning.model.TuningEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 播放进度事件处理函数（函数引用）
 */
class PlayProgressFunction(private val presenter: FriendsKtvRoomAdjustDialog) :
    Function1<TuningEvent, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(p1: TuningEvent) {
    
        // If the Robust redirect reports the call as supported, handleTuningEvent is not reached.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 74994)
        if (proxy.isSupported) {
            return
        }


        presenter.handleTuningEvent(p1)
    }
}
