/*
 * On click, shows the string held in contentRef as a toast in the dialog's context. The string is
 * read from the shared Ref at click time, so the latest write to element is what appears; an empty
 * string shows nothing.
 */
package announcement.edit

import android.view.View
import app.ui.toast2.Toaster
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

internal class CopyAnnouncementClickListener(
    private val dialog: AnnouncementSettingDialog,
    private val contentRef: Ref.ObjectRef<String>
) : View.OnClickListener{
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
                34483
            ).isSupported){
            return
        }
        if (contentRef.element.isNotEmpty()) {
            Toaster.showText(dialog.context, contentRef.element)
        }
    }
}
