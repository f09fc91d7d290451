/*
 * Closes the action sheet's dialog when its container is clicked. initUI attaches this only in nav
 * mode when outside taps do not cancel, and a supported PatchProxy result skips the dismissal.
 */
package app.live.actionsheet

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContainerClickListener(val actionSheet: ActionSheet) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 54622).isSupported) return

        actionSheet.dialog!!.dismiss()
    }

}
