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
        // Only reads the fragment's auto close runnable; it is not run here
        val n = fragment.autoCloseRunnable
    }
}
