/*
 * Click listener that closes the custom recharge dialog. Unless a Robust patch intercepts onClick,
 * any click on the attached view dismisses it.
 */
package app.recharge.custom

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener(private val dialog: CustomRechargeDialog) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30903).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
