/*
 * Click callback that starts an unmute-all by calling the companion's static unmuteAll, which
 * reaches the dialog's private method.
 */
package app.live.interact.scene

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelSilenceClickHandler(@JvmField val dialog:AnchorManageDialog) : Function1<View,Unit>{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(it: View) {
        if (PatchProxy.proxy(arrayOf(it),this, changeQuickRedirect,false,24647).isSupported) return
     AnchorManageDialog.unmuteAll(dialog)
    }
}
