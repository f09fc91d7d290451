/*
 * Handles a dialog button click. It asks the host app service to open the wallet, using the
 * activity resolved from the constructor's context, and then dismisses the clicked dialog, unless
 * a Robust patch handles the click first.
 */
package app.gift.message3

import android.content.Context
import android.content.DialogInterface
import app.common.util.ActivityUtils
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Wallet dialog click listener.
 * Opens the host wallet page and dismisses the clicked dialog.
 */
class WalletDialogClickListener(private val context: Context) : DialogInterface.OnClickListener {

    companion object {
        // Robust hotfix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 66654).isSupported) {
            return
        }
        // If no IHostApp service is registered, the wallet step is skipped but the dialog is still
        // dismissed.
        ServiceLocator.getService(IHostApp::class.java)?.openWallet(ActivityUtils.getActivity(context))
        dialog.dismiss()
    }
}
