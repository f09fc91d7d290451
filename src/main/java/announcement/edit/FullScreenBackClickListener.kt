/*
 * Handles the full-screen back button: after a debug log it calls the dialog's interceptBack().
 * The dialog is dismissed only when that call returns false, so a true result keeps it open.
 */
package announcement.edit

import android.view.View
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FullScreenBackClickListener(private val dialog: AnnouncementSettingDialog) :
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
                34482
            ).isSupported){
            return
        }
        LogUtils.debug(dialog.logTag, "full screen back click")
        if (!dialog.interceptBack())
            dialog.dismiss()
    }


}
