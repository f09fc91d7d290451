/*
 * Closes the action sheet's dialog when the empty view is clicked, in every display mode. A
 * supported PatchProxy result returns before dismissing.
 */
package app.live.actionsheet

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EmptyClickListener(val actionSheet: ActionSheet) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 54623).isSupported) return

        actionSheet.dialog!!.dismiss()
    }
}
