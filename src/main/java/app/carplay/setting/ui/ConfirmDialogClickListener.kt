/*
 * Handles the logout dialog's confirm button. After a network check, it reports "confirm",
 * registers the SettingsFragment as an account listener, starts logout, and then dismisses and
 * clears the fragment's stored logout dialog.
 */
package app.carplay.setting.ui

import android.content.DialogInterface
import app.feed.util.checkNetworkOrToast
import app.session2.AccountListeners
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 退登页面确定按钮监听
 */
internal class ConfirmDialogClickListener(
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
                    130749
                )
            if (patchRedirectResult.isSupported) {
                return
            }
        }

        // Without network the method returns before reporting or logging out.
        if (!checkNetworkOrToast(fragment.requireContext())) {
            return
        }
        SettingsFragment.reportLogoutPopup(fragment, "confirm")
        // The fragment is added as a listener before logout() is called, so it is already
        // registered when logout runs.
        AccountListeners.getInstance().addListener(fragment)
        AccountListeners.getInstance().logout()
        fragment.logoutDialog?.dismiss()
        // This dismisses the fragment's logoutDialog field, not the dialog argument; nulling the
        // field then releases that reference.
        fragment.logoutDialog = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
