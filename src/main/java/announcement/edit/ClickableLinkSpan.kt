/*
 * Span that opens the announcement instruction dialog when tapped and draws in the owning setting
 * dialog's link colour with no underline. Both methods skip their body when PatchProxy reports
 * isSupported.
 */
package announcement.edit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import announcement.instruction.AnnouncementInstructionDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ClickableLinkSpan(private val owner: AnnouncementSettingDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 34518).isSupported) {
            return
        }
        val context = owner.context
        // With a null owner context, neither the instruction dialog nor the check_type event
        // happens.
        if (context != null) {
            AnnouncementInstructionDialog.show(context, owner.isLightTheme)
            AnnouncementAnalytics.trackCheckClick("sample")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 34519).isSupported) {
            return
        }
        // super applies the default link colour and underline first; the lines after it override
        // both.
        super.updateDrawState(ds)
        ds.color = owner.themeOf.linkColor
        ds.isUnderlineText = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
