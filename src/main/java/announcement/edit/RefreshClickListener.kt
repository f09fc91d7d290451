/*
 * Click handler that asks the dialog's view model to submit with the flag true; nothing happens
 * when the dialog has no view model.
 */
package announcement.edit

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshClickListener(
    private val owner: AnnouncementSettingDialog.Holder
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        val proxy = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34515)
        if (proxy.isSupported) {
            return
        }
        owner.dialog.viewModel?.submit(true)
    }
}
