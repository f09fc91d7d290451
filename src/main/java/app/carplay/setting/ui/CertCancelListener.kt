/*
 * Reports "other" as the logout popup result when the dialog is cancelled rather than answered by
 * a button, for example by a back press or a touch outside while it is cancelable.
 */
package app.carplay.setting.ui

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 退登弹窗被取消时上报
 */
internal class CertCancelListener(
    private val fragment: SettingsFragment
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult =
                PatchProxy.proxy(
                    arrayOf<Any?>(dialog),
                    this,
                    patchRedirect,
                    false,
                    130746
                )
            if (patchRedirectResult.isSupported) {
                return
            }
        }

        // No dismiss call is made here because a cancelled dialog is already being dismissed by
        // the framework.
        SettingsFragment.reportLogoutPopup(fragment, "other")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
