/*
 * Closes whichever dialog it is attached to for any button index, unless a patch redirect handles
 * the click first.
 */
package app.interact.link

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * One shared instance serves every dialog because it keeps no state.
 */
object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(di: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 21933).isSupported) {
            return
        }
        di.dismiss()
    }
}
