/*
 * Dialog click handler for declining the balance deduction. It logs the click with button_type
 * "no", posts a wallet pay result with status code 2 to the view model's order LiveData after
 * converting it with ChargeDealFactory, and then closes the dialog.
 */
package recharge.viewmodel2

import android.content.DialogInterface
import app.live.recharge.ChargeDealFactory
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

// 取消钻石抵扣
class DeductionCancelListener(
    @JvmField val viewModel: RechargeViewModel,
    @JvmField val eventParams: HashMap<String, String>,
    @JvmField val checkedRef: Ref.BooleanRef
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 31206).isSupported) {
            return
        }
        eventParams["button_type"] = "no"
        // Logs whatever checkedRef holds at click time as "1" or "0". Both keys are written into
        // the caller's own map, replacing any earlier values, so that map keeps them after this
        // call.
        eventParams["if_deduction_default"] = if (checkedRef.element) "1" else "0"
        EventTracker.getInstance()
            .sendLog("livesdk_balance_deduction_popup_click", eventParams, Room::class.java, EventParams::class.java)
        val result = WalletPayResult().apply {
            statusCode = 2
        }
        viewModel.orderLiveData.postValue(ChargeDealFactory.transferPayResult(result))
        dialog!!.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
