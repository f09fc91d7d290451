/*
 * Copies a LiveData Boolean onto the dialog's echo switch. The switch is looked up through the
 * dialog's cached view finder on every change.
 */
package app.ktv.anchor.ui

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 回音开关观察者
 */
class EchoSwitchObserver<T>(
    private val presenter: FriendsKtvRoomAdjustDialog
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(t: Any?) {
    
        // A patch that reports isSupported replaces the body, so the switch is left untouched.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 74993)
        if (proxy.isSupported) {
            return
        }


        // The nullable cast lets null through, but a non-Boolean still throws. The echo_switch
        // view must exist in the dialog's layout, or the !! throws.
        val enabled = t as Boolean?
        val switchControl = presenter.findViewCached<LiveSwitchButton>(
            R.id.echo_switch
        )!!

        // 只有值为 true 时才选中，null 视为未选中
        switchControl.setChecked(enabled == true)
    }
}
