/*
 * Closes the owning action sheet's dialog when the cancel view is clicked; initUI attaches this
 * listener. If PatchProxy reports the call as supported, it returns before dismissing.
 */
package app.live.actionsheet

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelClickListener(val actionSheet: ActionSheet) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 54624).isSupported) return

        actionSheet.dialog!!.dismiss()
    }

}
