/*
 * A single shared dialog button listener that dismisses whichever dialog called it, whatever
 * button index was pressed, unless a Robust patch handles the call first.
 */
package app.live.cashexchange.dialog

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissOnClickListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(di: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(di, Integer.valueOf(i)), this, changeQuickRedirect, false, 30592).isSupported) {
            return
        }
        di.dismiss()
    }

}
