/*
 * Reacts to the outcome of a recharge load for a pending gift send by opening the recharge dialog
 * or posting a send-gift panel event for the held request. Before doing anything, each callback
 * hands its arguments to PatchProxy under its own numeric id and returns early when the proxy
 * reports the call handled.
 */
package app.gift.message3

import android.content.Context
import app.recharge.contract.LoadListener
import app.live.recharge.ExchangeHelper
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.feature.pageselect.rules.GiftPanelState
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Gift recharge callback.
 *
 *   1. onSuccess, or onError with a non-retryable error → show recharge dialog (GiftRechargeHelper.showRechargeDialog)
 *   2. onComplete → post gift send event
 */
class GiftRechargeCallback(
    private val giftRequest: ItemBase<*>,
    private val context: Context,
    private val dataCenter: DataCenter,
    private val isAnchor: Boolean,
    private val giftId: Long,
    private val count: Int
) : LoadListener {

    /**
     * One static redirect serves every instance of this callback, and the numeric id passed with
     * it selects which method a patch replaces.
     */
    companion object {
        // Robust hotfix redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66652).isSupported) {
            return
        }
        GiftRechargeHelper.showRechargeDialog(context, dataCenter, isAnchor, giftId, count)
    }

    override fun onError(error: Throwable) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 66653).isSupported) {
            return
        }
        // A retryable error leaves the dialog closed, so only errors that cannot be retried lead
        // to it.
        if (!ExchangeHelper.isRetryableError(error)) {
            GiftRechargeHelper.showRechargeDialog(context, dataCenter, isAnchor, giftId, count)
        }
    }

    /**
     * The event always uses amount 1 and zero combo and send counts, whatever count the
     * constructor received; count only reaches the dialog.
     */
    override fun onComplete() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66651).isSupported) {
            return
        }
        // Always posts the send-gift event for the original request.
        GiftViewModels.postGiftEvent(
            GiftPanelState.PanelEvent.SendGiftEvent(
                panel = giftRequest,
                amount = 1,
                comboNum = 0,
                sendNum = 0,
                sendAll = false
            )
        )
    }
}
