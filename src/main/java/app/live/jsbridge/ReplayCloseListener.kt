/*
 * Close listener for a LoadingDialog. When the dialog closes, it calls clearBridge on the
 * SaveDraftMethod it was built with, unless PatchProxy reports the call as supported.
 */
package app.live.jsbridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.ui.dialog.LoadingDialog

class ReplayCloseListener(private val manager: SaveDraftMethod) : LoadingDialog.OnCloseListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClose() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 72331).isSupported) {
            return
        }
        manager.clearBridge()
    }
}
