/*
 * Connects a custom gift hint dialog to the big gift combo dialog that hosts it. Closing dismisses
 * the combo dialog. Continuing swaps the custom gift view back for the combo controls and restarts
 * the dismiss timer. It then dismisses the view model and asks the shared gift view model to
 * reopen the big gift dialog for the gift in the current transaction. Each callback returns early
 * when PatchProxy.proxy reports a supported result.
 */
package app.gift.combo.dialog

import android.view.View
import app.common.util.dpToPxInt
import app.common.util.setLayoutMarginBottom
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.gift.effect.OpenBigGiftInfo
import app.gift.info.PluginContext
import app.gift.info.SendGiftParams
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftValueById
import gift.bigsend.BigGiftSendInfo
import gift.bigsend.BigGiftViewModel
import app.logging.LogUtils
import com.bytedance.android.livesdk.gift.biggift.view.CustomGiftHintDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CustomGiftHintListener(giftView: CustomGiftView, presenter: BigGiftComboDialog, info: BigGiftSendInfo?) : CustomGiftHintDialog.OnCustomGiftDialogListener {
    val giftView: CustomGiftView = giftView
    val presenter: BigGiftComboDialog = presenter

    override fun onClose() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61418)
        if (proxy.isSupported) {
            return
        }
        presenter.dismiss()
    }

    override fun onContinue() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61417)
        if (proxy.isSupported) {
            return
        }
        // Hides the custom gift view and shows the combo view and the dummy view again, which
        // restores the normal combo layout.
        giftView.setVisibilityGone()
        presenter.comboView.setVisibilityVisible()
        presenter.dummyView.setVisibilityVisible()
        val currentComboTitle: View = presenter.comboTitle
        // The title gets a 28 dp bottom margin, converted to pixels for the current screen
        // density.
        currentComboTitle.setLayoutMarginBottom(28.dpToPxInt())
        presenter.restartDismissTimer()
        // A missing transaction or id falls back to 0L before the lookup, so the log line is
        // always written.
        LogUtils.info(
            "CustomSpecialGiftEffects",
            "confirm dialog continue send id" + getGiftValueById(presenter.viewModel.getTransactionInfo()?.id ?: 0L)
        )
        val viewModel: BigGiftViewModel = presenter.viewModel
        // Patchable step of the view model: reopen the big gift dialog for the pending send
        val viewModelProxy = PatchProxy.proxy(arrayOf<Any?>(), viewModel, BigGiftViewModel.changeQuickRedirect, false, 61470)
        // Every step checks for null: without a transaction, a send state or a gift value for its
        // id, nothing is dismissed or sent.
        if (!viewModelProxy.isSupported) {
            val transaction: PluginContext? = viewModel.transaction
            if (transaction != null) {
                val sendState: SendGiftParams? = transaction.state
                if (sendState != null) {
                    val giftId: Long? = getGiftValueById(sendState.id)
                    if (giftId != null) {
                        val longValue = giftId
                        // The view model is dismissed before the open event is sent.
                        viewModel.dismiss()
                        // If the shared gift view model or its event is null, the send is skipped
                        // after the dismiss has already happened.
                        GiftViewModels.getGiftViewModel()?.openBigGiftDialogEvent2
                            ?.send(
                                OpenBigGiftInfo(
                                    longValue,
                                    0,
                                    1,
                                    source = sendState.sendGiftFrom,
                                    vsSource = sendState.source,
                                    user = sendState._toUser
                                )
                            )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
