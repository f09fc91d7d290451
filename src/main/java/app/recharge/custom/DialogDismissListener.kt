/*
 * When the watched dialog closes, calls the recharge dialog's onDismissPanel with false. This is
 * the counterpart of the true call made before an exchange overlay is shown.
 */
package app.recharge.custom

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogDismissListener(private val owner: RechargeDialog) : DialogInterface.OnDismissListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface), this, changeQuickRedirect, false, 30971).isSupported) {
            return
        }
        owner.onDismissPanel(false)
    }
}
