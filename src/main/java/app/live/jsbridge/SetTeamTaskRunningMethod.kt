/*
 * Forwards the page's is_running flag to the interact service's pk service as setTeamTaskRunning,
 * after logging the raw params.
 */
package app.live.jsbridge

import com.bytedance.android.live.renberex.api.IInteractService
import app.core.ServiceLocator
import app.logging.LogUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SetTeamTaskRunningMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        LogUtils.debug("SetTeamTaskRunningMethod", "params: $params")
        // optBoolean gives false for a missing key, so a request without is_running clears the
        // running state.
        if (params.optBoolean("is_running")) {
            ServiceLocator.getService(IInteractService::class.java).pkService.setTeamTaskRunning(true)
        } else {
            ServiceLocator.getService(IInteractService::class.java).pkService.setTeamTaskRunning(false)
        }
    }

        override fun release() {
        }
}
