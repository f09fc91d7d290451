/*
 * Function object that closes the given CastScreenDeviceListDialog when invoked, so the dismissal
 * can be passed wherever a () -> Unit callback is expected. A supporting PatchProxy redirect can
 * take over the call.
 */
package app.live.castscreen

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭弹窗动作
 */
class DialogDismissAction(private val dialog: CastScreenDeviceListDialog) : () -> Unit {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35497).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
