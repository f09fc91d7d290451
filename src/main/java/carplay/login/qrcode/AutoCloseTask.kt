package carplay.login.qrcode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AutoCloseTask(val fragment: QrCodeLoginFragment) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129109).isSupported) {
            return
        }
        // The delay is over: run the fragment's auto close (cancels the login as "auto")
        fragment.autoCloseRunnable.run()
    }
}
