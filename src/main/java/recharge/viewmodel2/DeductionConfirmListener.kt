/*
 * Dialog click handler for accepting the balance deduction. It logs the click with button_type
 * "yes" and the current checkedRef state, dismisses the dialog, and then starts the diamond
 * exchange on the view model. The constructor only captures the arguments for that exchange so the
 * call can be made later, when the user confirms.
 */
package recharge.viewmodel2

import android.app.Activity
import android.content.DialogInterface
import app.live.recharge2.ChargeDeal
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

// 确认钻石抵扣
class DeductionConfirmListener(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val eventParams: HashMap<String, String>,
    @JvmField val checkedRef: Ref.BooleanRef,
    @JvmField val sourceType: Int,
    @JvmField val pageType: Int,
    @JvmField val exchangeType: Int,
    @JvmField val activity: Activity,
    @JvmField val roomId: Long,
    @JvmField val orderId: String,
    @JvmField val title: String,
    @JvmField val exchangeItem: ChargeDeal,
    @JvmField val currency: String,
    @JvmField val extraParams: HashMap<String, String>,
    @JvmField val confirmed: Boolean,
    @JvmField val count: Int,
    @JvmField val rewardType: Int,
    @JvmField val flags: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31207).isSupported) {
            return
        }
        eventParams["button_type"] = "yes"
        // Both keys overwrite any earlier values in the caller's map, so the logged event
        // describes this click.
        eventParams["if_deduction_default"] = if (checkedRef.element) "1" else "0"
        EventTracker.getInstance()
            .sendLog("livesdk_balance_deduction_popup_click", eventParams, Room::class.java, EventParams::class.java)
        // Dismissal runs before exchangeDiamonds, so the dialog is already closed if that call
        // throws.
        dialog!!.dismiss()
        viewModel.exchangeDiamonds(sourceType, pageType, exchangeType, activity, roomId, orderId, title, exchangeItem, currency, extraParams, confirmed, count, rewardType, flags)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
