/*
 * Keeps the echo switch in the fragment's view in step with an incoming Boolean state, checking
 * the switch only when the value is true.
 */
package ktv.anchor.controls

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class EchoSwitchObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        // The nullable cast makes a null state uncheck the switch, and nothing happens when the
        // fragment has no view or no echo_switch.
        val state = it as Boolean?
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 78356).isSupported) return
        (presenter.view?.findViewById<android.view.View>(R.id.echo_switch) as LiveSwitchButton?)?.setChecked(state == true)
    }
}
