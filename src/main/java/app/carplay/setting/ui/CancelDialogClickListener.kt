/*
 * Handles the logout dialog's cancel button: it closes the dialog and reports "cancel" through
 * SettingsFragment.reportLogoutPopup without touching the account.
 */
package app.carplay.setting.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 退登页面取消按钮监听
 */
internal class CancelDialogClickListener(
    private val fragment: SettingsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult =
                PatchProxy.proxy(
                    arrayOf(dialog, which),
                    this,
                    patchRedirect,
                    false,
                    130748
                )
            if (patchRedirectResult.isSupported) {
                return
            }
        }

        // The dismiss comes before the report; a null dialog skips the dismiss, but the report
        // still goes out.
        dialog?.dismiss()
        SettingsFragment.reportLogoutPopup(fragment, "cancel")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
