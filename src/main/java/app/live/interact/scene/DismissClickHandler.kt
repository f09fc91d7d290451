/*
 * Click callback that closes the given AnchorManageDialog, unless a Robust patch registered in
 * changeQuickRedirect handles the call first.
 */
package app.live.interact.scene

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickHandler(@JvmField val dialog:AnchorManageDialog) : Function1<View,Unit>{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(it: View) {
        if (PatchProxy.proxy(arrayOf(it),this, changeQuickRedirect,false,24649).isSupported) return
        dialog.dismiss()
    }
}
