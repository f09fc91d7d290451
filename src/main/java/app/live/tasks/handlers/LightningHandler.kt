/*
 * Handles the in-room lightning task by buying the cheapest recharge deal. handle asks the room's
 * deal manager for a deal list, the success callback picks the lowest-priced entry and dispatches
 * a payment, and a successful payment completes the task. Each method first lets the Robust patch
 * proxy take over the call. A failed deal request shows a toast, and a failed payment leaves the
 * task uncompleted.
 */
package app.live.tasks.handlers

import app.common.util.ToastUtils
import app.event3.findViewModel
import app.live.room.LiveRoomViewModel
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import app.live.recharge2.DiamondListResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**闪电秀*/
@TaskHandlerKey("webcast_inroom_lightning")
class LightningHandler : TaskHandler<JSONObject>() {

    /**
     * If the found view model is not a LiveRoomViewModel or the deal manager holds no value, the
     * chain stops and nothing is requested or completed.
     */
    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34131
            ).isSupported
        ) {
            return
        }
        (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
            ?.assignedDealManager
            ?.value
            ?.dispatchRequest(
                2,
                ::onGetDealSetSuccess,
                ::onGetDealSetFail
            )
    }

    private fun onGetDealSetSuccess(dealSet: DiamondListResponse) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dealSet),
                this,
                changeQuickRedirect,
                false,
                34129
            ).isSupported
        ) {
            return
        }
        // A null or empty list yields no deal, so no payment starts; with prices 6, 30 and 68, the
        // entry priced 6 is bought.
        dealSet.diamondList?.minByOrNull {
            it.mPrice
        }?.let {
            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
                ?.assignedDealManager
                ?.value
                ?.dispatchAction(it, ::onPaySuccess, ::onPayFail)
        }
    }

    private fun onGetDealSetFail(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(throwable),
                this,
                changeQuickRedirect,
                false,
                34136
            ).isSupported
        ) {
            return
        }
        ToastUtils.showToast("获取充值套餐失败，请稍后尝试")
    }

    private fun onPaySuccess() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                34134
            ).isSupported
        ) {
            return
        }
        // Completing with null ends the task, and only after a successful payment.
        complete(null)
    }

    // Nothing to do when the payment fails.
    private fun onPayFail() {
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
