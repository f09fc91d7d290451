/*
 * Callback for a toolbar item that ignores the item it receives and dismisses the dialog it was
 * built with, unless a Robust redirect handles the call.
 */
package app.live.interaction

import app.live.broadcast.toolbar.ToolbarItem2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResultDismissAction(private val dialog: ToolbarMoreDialog) :
    Function1<ToolbarItem2, Unit> {

    override fun invoke(item: ToolbarItem2) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 42361).isSupported) {
            return
        }
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
