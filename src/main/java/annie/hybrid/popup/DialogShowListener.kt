/*
 * When the dialog is shown, clears its window's not-focusable flag and passes the window to
 * HybridHost.setupWindow with the host; if the dialog has no window, nothing happens.
 */
package annie.hybrid.popup

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 对话框监听
 */
class DialogShowListener(
    val host: HybridHost,
    val dialog: Dialog
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf(di), this, changeQuickRedirect, false, 790).isSupported) {
            return
        }
        val w = dialog.window
        if (w == null) return
        // Without clearing FLAG_NOT_FOCUSABLE, the window cannot take focus, so its views get no
        // key input.
        w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        HybridHost.setupWindow(host, w)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
