/*
 * Click handler that forwards every click to the widget's openSettingDialog, unless PatchProxy
 * reports the call as handled; the clicked view is not used.
 */
package announcement.edit

import android.view.View
import com.bytedance.android.livesdk.announcement.AnnouncementEntryWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EntryClickListener(private val widget: AnnouncementEntryWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 34372).isSupported) {
            return
        }
        widget.openSettingDialog()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
