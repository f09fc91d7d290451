/*
 * Passes each observed Boolean switch state to the dialog's updateEchoSwitch, first clearing the
 * holder selection when the KTV config enables tuning.
 */
package app.ktv.anchor.ui

import androidx.lifecycle.Observer
import app.ktv.config.KtvConfigs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 开关状态观察者
 */
class ToggleStateObserver<T>(
    private val presenter: FriendsKtvRoomAdjustDialog
) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onChanged(t: Any?) {
    
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 74992)
        if (proxy.isSupported) {
            return
        }


        val state = t as Boolean?

        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            presenter.clearHolderSelection()
        }

        presenter.updateEchoSwitch(state)
    }
}
