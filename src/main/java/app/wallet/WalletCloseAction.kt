/*
 * Calls closePay on the IHostWallet service when ServiceLocator returns one, then runs the
 * optional callback. If PatchProxy reports the call as supported, the whole body is skipped.
 */
package app.wallet

import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostWallet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WalletCloseAction(private val callback: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35257).isSupported) {
            return
        }
        ServiceLocator.getService(IHostWallet::class.java)?.closePay()
        callback?.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
