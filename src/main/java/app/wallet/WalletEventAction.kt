/*
 * A callable that does not run its callback itself: it wraps the callback, which may be null, in
 * an ActionHolder and posts it to the shared EventBus.
 */
package app.wallet

import app.events.EventBus
import app.live.events.ActionHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WalletEventAction(private val callback: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35258).isSupported) {
            return
        }
        EventBus.getInstance().post(ActionHolder(callback))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
