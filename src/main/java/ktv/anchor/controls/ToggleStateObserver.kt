/*
 * Passes a Boolean echo state to the fragment, first refreshing the current effect item when the
 * KTV config enables tuning.
 */
package ktv.anchor.controls

import app.ktv.config.KtvConfigs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class ToggleStateObserver<T>(@JvmField val presenter: KtvRoomAdjustDialogFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: T) {
        val state = it as Boolean
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 78354).isSupported) return
        // A null config or a null tuningEnable skips the refresh, but onEchoStateChanged still
        // runs.
        if (KtvConfigs.getKtvConfig()?.tuningEnable == true) {
            presenter.refreshCurrentEffectItem()
        }
        presenter.onEchoStateChanged(state)
    }
}
