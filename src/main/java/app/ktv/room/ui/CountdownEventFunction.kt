/*
 * Forwards each countdown event unchanged to the room view's handleCountdownEvent, unless a
 * registered redirect reports the call as handled, in which case the event is not forwarded.
 */
package app.ktv.room.ui

import app.ktv.state.CountDownEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 指向 SingRoomView.handleCountdownEvent 的函数引用
 */
class CountdownEventFunction(private val roomView: KtvSingRoomView) : Function1<CountDownEvent, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(event: CountDownEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 78879).isSupported) return
        roomView.handleCountdownEvent(event)
    }
}
