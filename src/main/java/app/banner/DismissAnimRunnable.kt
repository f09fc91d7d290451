/*
 * Runnable whose run restarts the popup's show animation, the same action as AnimStartRunnable,
 * unless the patch proxy reports the call as handled.
 */
package app.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissAnimRunnable(private val popup: VsMessageHandlePopup) : Runnable {
    override fun run() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86661).isSupported) {
                return
            }
            popup.showAnim.restart()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
