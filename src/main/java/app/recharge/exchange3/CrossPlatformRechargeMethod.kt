package app.recharge.exchange3

import android.content.Context
import android.os.Bundle
import app.core.ServiceLocator
import app.live.room.callback.RechargeParams
import app.service.bridge.JsBridge
import com.bytedance.android.live.recharge.IRechargeService
import jsbridge.legacy.SchemaRequest
import jsbridge.module.HybridHandler
import org.json.JSONObject

/**
 * The legacy "crossplatformOpenLiveRecharge" bridge method: opens the recharge dialog with the
 * page's request page and charge reason, and answers code 1 once it is asked to show, 0 when there
 * is no recharge service. The purchase itself is left to the dialog and the host wallet.
 */
class CrossPlatformRechargeMethod(private val context: Context, private val jsBridge: JsBridge?) : HybridHandler {

    override fun call(request: SchemaRequest, response: JSONObject) {
        val service = ServiceLocator.getService(IRechargeService::class.java)
        if (service == null) {
            response.put("code", 0)
            return
        }
        val args = Bundle().apply {
            putString("KEY_REQUEST_PAGE", request.params?.optString("request_page").orEmpty())
            putString("KEY_CHARGE_REASON", request.params?.optString("charge_reason").orEmpty())
        }
        service.showRechargeDialogFragment(context, args, object : RechargeParams {
            override fun onResult(code: Int, errCode: Int, error: Throwable?) {}
        })
        response.put("code", 1)
    }
}
