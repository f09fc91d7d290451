/*
 * Click handler that forwards to the view model's submit(). It does nothing when the dialog has no
 * view model, and the clicked view is not used.
 */
package announcement.edit

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ClearContentClickListener (private val dialog: AnnouncementSettingDialog) :
    View.OnClickListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                34496
            ).isSupported){
            return
        }
       dialog.viewModel?.submit()
    }
}
