/*
 * Runnable that restarts the popup's show animation each time it runs, unless the patch proxy
 * reports the call as handled, in which case it does nothing.
 */
package app.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimStartRunnable(private val popup: VsMessageHandlePopup) : Runnable {
    override fun run() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86666).isSupported) {
                return
            }
            popup.showAnim.restart()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
