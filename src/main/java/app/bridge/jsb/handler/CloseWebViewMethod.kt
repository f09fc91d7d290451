package app.bridge.jsb.handler

import android.app.Activity
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Closes the page that called it by finishing its activity; fails when the page has none.
 */
class CloseWebViewMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val activity = context.context as? Activity
        if (activity == null) {
            finishWithFailure()
            return
        }
        finishWithSuccess()
        activity.finish()
    }
}
