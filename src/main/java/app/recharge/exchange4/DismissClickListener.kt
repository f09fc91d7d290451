/*
 * A single shared dialog-button listener that closes whichever dialog it is attached to.
 */
package app.recharge.exchange4

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(di: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 31118).isSupported) return
        // The button index is ignored, so every button using this listener just dismisses.
        di.dismiss()
    }

}
