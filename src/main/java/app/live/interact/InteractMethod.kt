package app.live.interact

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Base of the bridge method that answers a page with the app's, device's and user's info: a call
 * is handed on to [invoke], which finishes with the [DeviceInfoParams].
 */
abstract class InteractMethod : BaseHybridHandler<JSONObject, DeviceInfoParams>() {
    abstract fun invoke(arg: JSONObject, context: BridgeContext)

    override fun handle(params: JSONObject, context: BridgeContext) {
        invoke(params, context)
    }
}
