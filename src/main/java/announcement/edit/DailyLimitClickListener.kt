/*
 * Click handler that shows a fixed toast saying the daily edit limit has been reached; it changes
 * no state and starts no other action.
 */
package announcement.edit

import android.view.View
import app.ui.toast2.Toaster
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DailyLimitClickListener(private val dialog: AnnouncementSettingDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34517).isSupported) {
            return
        }
        Toaster.showText(dialog.context, "已达今日修改次数上限")
    }
}
