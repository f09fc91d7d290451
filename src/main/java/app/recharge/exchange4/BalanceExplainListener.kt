/*
 * Handles a tap on a BalanceExchangeView's explanation control: it logs a popup-show event, then
 * closes any explanation dialog the view holds and opens a new centered notice dialog. The view
 * owns the dialog through mExchangeTipDialog, so each tap can reach the one it opened earlier. The
 * dialog's only button closes it through DismissClickListener.
 */
package app.recharge.exchange4

import android.app.Dialog
import android.view.View
import android.view.Window
import app.common.util.ScreenUtils2
import app.live.interaction.CenterDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.recharge.view.BalanceExchangeView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BalanceExplainListener(private val balanceExchangeView: BalanceExchangeView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the patch proxy reports the call as supported, the whole handler is skipped,
        // including the log.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31116).isSupported) return
        val map = HashMap<String, String?>()
        // Both keys are always put; their values may be null, as the map's value type allows.
        map.put("request_page", balanceExchangeView.mRequestPage)
        balanceExchangeView.mChargeReason.apply {
            map["charge_reason"] = this
        }
        EventTracker.getInstance()
            .apply {
                this.sendLog(
                    "livesdk_deduction_explanation_popup_show",
                    map,
                    Room::class.java,
                    EventParams::class.java
                )
            }
        // Replaces any open explanation dialog with a new one.
        if (!PatchProxy.proxy(arrayOf<Any?>(balanceExchangeView), null, BalanceExchangeView.changeQuickRedirect, true, 31121).isSupported) {
            // The dialog is built only when neither proxy check, the receiver-less one above nor
            // this one on the view, reports support; the event has already been logged either way.
            if (!PatchProxy.proxy(arrayOf<Any?>(), balanceExchangeView, BalanceExchangeView.changeQuickRedirect, false, 31124).isSupported) {
                // Dismissing first stops an earlier dialog from staying on screen once the field
                // points at the new one.
                balanceExchangeView.mExchangeTipDialog?.dismiss()
                val builder = CenterDialog.CenterDialogBuilder(balanceExchangeView.context, 1)
                builder.params.layoutResId = R.layout.garvinia_dialog_room_center_notice_layout
                val titledBuilder = builder.setTitle(R.string.garvinia_balance_exchange_confirm_title)
                val message = ScreenUtils2.getString(R.string.garvinia_recharge_exchange_balance_tip_text)
                val params = titledBuilder.params
                params.content = message
                params.contentGravity = 3
                params.cancelable = true
                // The dialog can be cancelled by a touch outside it, not only through its button.
                params.canceledOnTouchOutside = true
                titledBuilder.setPrimaryButton(ScreenUtils2.getString(R.string.garvinia_cash_exchange_I_know), DismissClickListener)
                // If create returns null, the field is cleared and the safe-call show below does
                // nothing.
                val dialog: Dialog? = titledBuilder.create()
                balanceExchangeView.mExchangeTipDialog = dialog
                if (dialog != null) {
                    val window: Window? = dialog.window
                    window?.setWindowAnimations(R.style.garvinia_NoAnimationDialog)
                }
                balanceExchangeView.mExchangeTipDialog?.show()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
