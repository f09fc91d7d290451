/*
 * Opens the recharge dialog with arguments taken from the page's request and answers the call with
 * a rechargeCode of "1" or "0" once the dialog reports back. The callback is one object per method
 * instance, handed to the recharge service. It routes its result through the companion
 * notifyResult, which calls sendResult on this method.
 */
package app.bridge.handler

import android.os.Bundle
import app.core.ServiceLocator
import app.live.interact.ChargeRequestParams
import app.live.interact.InteractBridgeMethod
import app.live.interact.RechargeResultResponse
import app.live.room.callback.RechargeParams
import com.bytedance.android.live.recharge.IRechargeService
import jsbridge.permission.BridgeContext

class RechargeDialogMethod : InteractBridgeMethod() {
    private val rechargeCallback: RechargeParams = object : RechargeParams {
        override fun onResult(code: Int, errCode: Int, error: Throwable?) {
            // Only code 1 counts as success; any other code gives "0", and errCode and error are
            // not passed on.
            if (code == 1) {
                notifyResult(
                    this@RechargeDialogMethod,
                    RechargeResultResponse().apply { data = RechargeResultResponse.RechargeData().apply { rechargeCode = 1.toString() } }
                )
            } else {
                notifyResult(
                    this@RechargeDialogMethod,
                    RechargeResultResponse().apply { data = RechargeResultResponse.RechargeData().apply { rechargeCode = 0.toString() } }
                )
            }
        }
    }

    override fun handle(params: ChargeRequestParams, context: BridgeContext) {
        val args = Bundle().apply {
            putString("KEY_REQUEST_PAGE", params.requestPage)
            // A missing source or business scene is sent as -1.
            putInt("KEY_CHARGE_ORDER_SOURCE", params.source ?: -1)
            putInt("KEY_CHARGE_ORDER_BUSINESS_SCENE", params.businessScene ?: -1)
            putString("KEY_CHARGE_REASON", params.chargeReason)
        }
        ServiceLocator.getService(IRechargeService::class.java).showRechargeDialogFragment(context.context, args, rechargeCallback)
    }

    companion object {
        @JvmStatic
        fun notifyResult(method: RechargeDialogMethod, response: RechargeResultResponse) {
            method.sendResult(response)
        }
    }
}
