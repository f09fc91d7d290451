/*
 * Click handler that shows an exchange dialog built from the H5_DIALOG_EXCHANGE setting on top of
 * the recharge dialog. It calls onDismissPanel with true before showing the overlay and with false
 * once the overlay closes. It then logs an exchange-diamond click.
 */
package app.recharge.custom

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment
import live.recharge.util.DialogSchemeUtils
import live.recharge.util.RechargeEventTracker

class ProtocolDialogClickListener(
    private val owner: RechargeDialog,
    private val source: String,
    private val position: Int
) : View.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 30977).isSupported) {
            return
        }
        val url = LiveConfigSettingKeys.H5_DIALOG_EXCHANGE.value
        val uri = Uri.parse(url)
        // The dialog is built before the activity check, so it is discarded if the activity is
        // gone.
        val dialog: CommonDialogFragment = DialogSchemeUtils.buildDialog(uri)
        val activity = owner.activity
        // Without a live activity nothing is shown, the panel is left alone and no click is
        // logged.
        if (activity == null || activity.isFinishing) return
        owner.onDismissPanel(true)
        // The listener is set before show, so closing the overlay always reaches onDismissPanel
        // with false.
        dialog.dismissListener = DialogInterface.OnDismissListener { owner.onDismissPanel(false) }
        CommonDialogFragment.Companion.show(owner.activity, dialog)
        RechargeEventTracker.trackExchangeDiamond(
            "livesdk_exchange_diamond_click",
            owner.requestPage,
            "exchange_diamond",
            source,
            position
        )
    }
}
