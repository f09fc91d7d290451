/*
 * Input filter for the announcement text that removes line breaks from every insertion. It shows a
 * length-limit toast when an edit begins exactly at the dialog's maxContentLength, and it uses the
 * dialog's pendingRefresh flag to show that toast only once.
 */
package announcement.edit

import android.text.InputFilter
import android.text.Spanned
import app.ui.toast2.Toaster
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleInputFilter(
    private val dialog: AnnouncementSettingDialog
) : InputFilter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(source, start, end, dest, dstart, dend),
            this,
            changeQuickRedirect,
            false,
            34499
        )
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Only an insertion position equal to the limit triggers this. With a limit of 50, typing
        // at offset 50 shows the toast and offset 49 does not. The filter itself does not shorten
        // the text.
        if (dstart == dialog.maxContentLength) {
            if (!dialog.pendingRefresh) {
                Toaster.showText(
                    dialog.context,
                    "最多输入${dialog.maxContentLength}个字符"
                )
            }
            // This filter only sets pendingRefresh and never clears it.
            dialog.pendingRefresh = true
        }
        // Line breaks are not allowed in the input
        return source?.replace("\n".toRegex(), "")
    }
}
