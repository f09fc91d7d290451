/*
 * Listener for the custom FastGiftConfirmDialog. A send asks the panel's view model to send the
 * fast gift, marks the send as confirmed and reports "confirm". A close only reports "cancel".
 * Neither path dismisses anything here.
 */
package live.gift.fastgift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmCallback(val panel: FastGiftView, val label: String, val logId: Long, val position: Int, val source: String) : FastGiftConfirmDialog.ConfirmListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSend() {
        val arrayOfObject = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61610).isSupported) {
            return
        }
        // The send request goes out before the confirmed flag is set, which is the same order
        // ConfirmDialogListener uses.
        panel.viewModel.sendFastGift()
        panel.viewModel.setSendConfirmed(true)
        GiftAlertStats.reportSendAlertClick(logId, position, source, "convenient", "confirm")
    }

    override fun onClose() {
        val arrayOfObject = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61609).isSupported) {
            return
        }
        // This reports the same "convenient"/"cancel" pair as CancelDialogListener, so both alert
        // styles log closing in the same way.
        GiftAlertStats.reportSendAlertClick(logId, position, source, "convenient", "cancel")
    }
}
